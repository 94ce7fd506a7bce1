package app.videos;

import app.codec.a_2;

public final class TrackSerial {
    /**
     * Returns the serializer singleton for the GetVideoForAnimePlayer payload.
     */
    public final a_2 serializer() {
        return GetVideoForAnimePlayerSerializer.INSTANCE;
    }
}
