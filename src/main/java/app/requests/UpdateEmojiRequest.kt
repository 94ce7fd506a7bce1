package app.requests

import kotlinx.serialization.Serializable

/**
 * Body of POST app2/users/update/emoji.
 */
@Serializable
data class UpdateEmojiRequest(
    val emoji: String,
)
