package app.anime.source

import kotlinx.serialization.Serializable

/**
 * The user's reaction to one episode: "like", "dislike" or null for none.
 */
@Serializable
data class AnimeReaction(
    val anime_id: Long,
    val episode: Int,
    val reaction: String?,
)
