/*
 * Returns the single GetVideoForAnimePlayerSerializer instance as the KSerializer to use.
 */
package app.videos;

import kotlinx.serialization.KSerializer;

public final class TrackSerial {
    public final KSerializer serializer() {
        return GetVideoForAnimePlayerSerializer.INSTANCE;
    }
}
