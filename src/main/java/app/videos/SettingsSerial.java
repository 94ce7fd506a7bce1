package app.videos;

import app.codec.a_2;

public final class SettingsSerial {
    /**
     * Returns the serializer singleton for the GetAnimeVideosLinks payload.
     */
    public final a_2 serializer() {
        return GetAnimeVideosLinksSerializer.INSTANCE;
    }
}
