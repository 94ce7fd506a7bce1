/*
 * Returns the single GetAnimeVideosTranslationSerializer instance as the KSerializer to use.
 */
package app.videos;

import kotlinx.serialization.KSerializer;

public final class SessionSerial {
    public final KSerializer serializer() {
        return GetAnimeVideosTranslationSerializer.INSTANCE;
    }
}
