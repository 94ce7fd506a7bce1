/*
 * Returns the single GetAnimeVideosLinksSerializer instance as the KSerializer to use.
 */
package app.videos;

import kotlinx.serialization.KSerializer;

public final class SettingsSerial {
    public final KSerializer serializer() {
        return GetAnimeVideosLinksSerializer.INSTANCE;
    }
}
