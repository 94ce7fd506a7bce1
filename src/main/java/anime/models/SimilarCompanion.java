/*
 * Exposes SimilarSerializer.INSTANCE, the serializer whose descriptor Similar's constructor
 * reports when fields are missing.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class SimilarCompanion {
    public final KSerializer serializer() {
        return SimilarSerializer.INSTANCE;
    }
}
