/*
 * Returns the single GetAnimeVideosSerializer instance as the KSerializer to use.
 */
package app.videos;

import kotlinx.serialization.KSerializer;

public final class ProfileSerial {
    public final KSerializer serializer() {
        return GetAnimeVideosSerializer.INSTANCE;
    }
}
