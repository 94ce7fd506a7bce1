/*
 * Holds an id, an optional creation date and an optional FriendUser target.
 */
package api.serializers

import kotlinx.serialization.Serializable

@Serializable
data class GetMyFriendsContent(
    val id: String,
    val createdDate: String?,
    val target: FriendUser?
) {
    override fun toString(): String = "GetMyFriendsContent(id=$id, createdDate=$createdDate, target=$target)"
}
