package anime.models

import kotlinx.serialization.Serializable

/**
 * Screenshot entry of an anime.
 *
 * @param ID          Record ID.
 * @param source_id   Source identifier, or null.
 * @param link        Link to the screenshot.
 */
@Serializable(with = ScreenSerializer::class)
data class Screen(
    val ID: Long,
    val source_id: String?,
    val link: String,
)
