package notifications

import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so a payload missing any key still deserializes instead of failing.
 */
@Serializable
data class NotificationUser(
    val id: String?,
    val createdDate: List<Any?>?,
    val username: String?,
    val avatar: String?,
    val status: String?,
    val emoji: String?,
    val coins: Int?,
    val exp: Int?,
    val level: Int?,
    val emailVerified: Boolean?,
    val su: Boolean?,
    val subscriptions: List<Any?>?
)
