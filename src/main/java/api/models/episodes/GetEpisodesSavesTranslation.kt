package api.models.episodes

import app.videos.GetAnimeVideosTranslation
import kotlinx.serialization.Serializable

/**
 * One translation of a saved episode: its ID and the translation it names.
 */
@Serializable(with = GetEpisodesSavesTranslationSerializer::class)
data class GetEpisodesSavesTranslation(
    val id: Int,
    val translation: GetAnimeVideosTranslation?,
)
