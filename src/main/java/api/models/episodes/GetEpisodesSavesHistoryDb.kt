/*
 * Pairs an optional history record with optional anime info as one serializable value.
 */
package api.models.episodes

import anime.models.GetAnimeInfo
import kotlinx.serialization.Serializable

@Serializable
data class GetEpisodesSavesHistoryDb(
    val history: GetEpisodesSavesHistoryObj?,
    val anime: GetAnimeInfo?,
)
