package api.models.episodes;

import kotlinx.serialization.KSerializer;

/**
 * Companion that hands out the generated serializer.
 */
public final class TranslationSerializerHolder {
    /**
     * Always returns the same shared serializer instance, never a new one.
     */
    public KSerializer serializer() {
        return app.videos.GetAnimeVideosTranslationSerializer.INSTANCE;
    }
}
