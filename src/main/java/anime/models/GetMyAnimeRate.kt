package anime.models

import kotlinx.serialization.Serializable

/**
 * A user's rate for a single anime.
 *
 * Backed by [GetMyAnimeRateSerializer].
 *
 * @param ID          Record ID.
 * @param CreatedAt   Creation time.
 * @param UpdatedAt   Update time.
 * @param DeletedAt   Deletion time, or null.
 * @param anime_id    Anime this rate is for.
 * @param user_id     User who owns this rate.
 * @param value       Rate value.
 */
@Serializable(with = GetMyAnimeRateSerializer::class)
data class GetMyAnimeRate(
    val ID: Int,
    val CreatedAt: String?,
    val UpdatedAt: String?,
    val DeletedAt: String?,
    val anime_id: Int,
    val user_id: String,
    val value: Int,
)
