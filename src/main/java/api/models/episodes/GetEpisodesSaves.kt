/*
 * Carries one save record read and written by GetEpisodesSavesSerializer; the three timestamps and
 * the nested episode may be null, and every other field is required.
 */
package api.models.episodes

import kotlinx.serialization.Serializable

@Serializable(with = GetEpisodesSavesSerializer::class)
data class GetEpisodesSaves(
    val ID: Int,
    val CreatedAt: String?,
    val UpdatedAt: String?,
    val DeletedAt: String?,
    val user_id: String,
    val episode: GetEpisodesSavesEpisode?,
    val episode_id: Int,
    val time: Int,
    val duration: Int,
    val translation: String,
    val anime_id: Int,
    val hidden: Boolean,
)
