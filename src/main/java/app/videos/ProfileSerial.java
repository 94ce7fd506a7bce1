package app.videos;

import app.codec.a_2;

public final class ProfileSerial {
    /**
     * Returns the GetAnimeVideos serializer singleton, not a profile-specific one.
     */
    public final a_2 serializer() {
        return GetAnimeVideosSerializer.INSTANCE;
    }
}
