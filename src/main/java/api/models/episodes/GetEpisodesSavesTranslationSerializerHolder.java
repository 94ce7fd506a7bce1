package api.models.episodes;

import kotlinx.serialization.KSerializer;

/**
 * Companion that hands out the generated serializer.
 */
public final class GetEpisodesSavesTranslationSerializerHolder {
    /**
     * Always returns the same shared serializer instance for this model, never a new one.
     */
    public KSerializer serializer() {
        return GetEpisodesSavesTranslationSerializer.INSTANCE;
    }
}
