/*
 * Its serializer method always returns the shared GenreSerializer.INSTANCE object.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class EpisodeSerializer {
    public final KSerializer serializer() {
        return GenreSerializer.INSTANCE;
    }
}
