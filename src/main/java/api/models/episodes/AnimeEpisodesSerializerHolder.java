package api.models.episodes;

import kotlinx.serialization.KSerializer;

/**
 * Companion that hands out the generated serializer.
 */
public final class AnimeEpisodesSerializerHolder {
    /**
     * Always returns the same shared serializer instance, never a new one.
     */
    public KSerializer serializer() {
        return AnimeEpisodes.Companion.serializer();
    }
}
