package api.models.requests

import kotlinx.serialization.Serializable

/**
 * Body of POST episodes/saves/save: how far the user got in one episode, in seconds.
 */
@Serializable
data class SaveEpisodeRequest(
    val anime_id: Long,
    val episode: Int,
    val season: Int,
    val time: Int,
    val duration: Int,
    val translation: String,
)
