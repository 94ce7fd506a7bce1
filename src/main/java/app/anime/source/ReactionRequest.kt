package app.anime.source

import kotlinx.serialization.Serializable

/**
 * Body of POST kodik/reactions.
 */
@Serializable
data class ReactionRequest(
    val episode: Int,
    val anime_id: Long,
    val user_id: String,
    val reaction: String,
)
