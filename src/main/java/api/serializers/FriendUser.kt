/*
 * Holds one user as read by GetFriendsRequestsReceiverSerializer, the serializer named on the
 * class: id is required and the other nine fields may be null. The internal constructor takes a
 * bitmask of the elements that were read, and it builds the object only when all ten bits are set.
 */
package api.serializers

import kotlinx.serialization.Serializable

@Serializable(with = GetFriendsRequestsReceiverSerializer::class)
data class FriendUser(
    val id: String, val createdDate: String?,
    val username: String?, val status: String?,
    val sex: Int?, val emoji: String?,
    val level: Int?, val exp: Int?,
    val superUser: Boolean?, val moderator: Int?
) {
    // Built by GetFriendsRequestsReceiverSerializer; all ten elements must have been read.
    internal constructor(
        seen: Int, id: String?, createdDate: String?, username: String?, status: String?, sex: Int?,
        emoji: String?, level: Int?, exp: Int?, superUser: Boolean?, moderator: Int?
    ) : this(
        kotlin.run {
            // 1023 is the low ten bits set, one per element. With seen = 511, the element at index
            // 9 is missing, so the constructor throws instead of returning.
            if (1023 != (seen and 1023)) {
                kotlinx.serialization.internal.throwMissingFieldException(seen, 1023, GetFriendsRequestsReceiverSerializer.descriptor)
            }
            id!!
        },
        createdDate, username, status, sex, emoji, level, exp, superUser, moderator
    )

    override fun toString(): String = "GetFriendsRequestsReceiver(id=$id, createdDate=$createdDate, username=$username, status=$status, " +
            "sex=$sex, emoji=$emoji, level=$level, exp=$exp, su=$superUser, mod=$moderator)"
}
