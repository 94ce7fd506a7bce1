package anime.models

import kotlinx.serialization.Serializable

/**
 * Similar anime entry.
 *
 * @param similarId   Record ID.
 * @param toAnimeId   ID of the similar anime entry.
 */
@Serializable(with = SimilarSerializer::class)
data class Similar(
    val similarId: Long,
    val toAnimeId: Long,
)
