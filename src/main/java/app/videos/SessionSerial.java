package app.videos;

import app.codec.a_2;

public final class SessionSerial {
    /**
     * Returns the serializer singleton for the GetAnimeVideosTranslation payload.
     */
    public final a_2 serializer() {
        return GetAnimeVideosTranslationSerializer.INSTANCE;
    }
}
