/*
 * Its serializer method always returns the shared GetAnimeRatesSerializer.INSTANCE object.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class ReviewSerializer {
    public final KSerializer serializer() {
        return GetAnimeRatesSerializer.INSTANCE;
    }
}
