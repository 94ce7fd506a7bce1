package api.models.episodes

import kotlinx.serialization.Serializable

/**
 * content may be null when the key holds null, but the key itself must appear; count is always
 * required.
 */
@Serializable(with = GetEpisodesSavesHistorySerializer::class)
data class GetEpisodesSavesHistory(
    val content: List<GetEpisodesSavesHistoryObj>?,
    val count: Int,
)
