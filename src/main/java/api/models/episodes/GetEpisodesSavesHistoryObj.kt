/*
 * Holds one history record with an optional nested episode. GetEpisodesSavesHistoryObjSerializer
 * reads and writes it by field position, so field order must match its descriptor.
 */
package api.models.episodes

import kotlinx.serialization.Serializable

@Serializable(with = GetEpisodesSavesHistoryObjSerializer::class)
data class GetEpisodesSavesHistoryObj(
    val ID: Int,
    val CreatedAt: String?,
    val UpdatedAt: String?,
    val DeletedAt: String?,
    val user_id: String,
    val episode: GetEpisodesSavesHistoryEpisode?,
    val episode_id: Int,
    val time: Int?,
    val duration: Int?,
    val translation: String,
    val hidden: Boolean,
)
