package api.serializers

import kotlinx.serialization.Serializable

/**
 * Every field but id is nullable, so a friend entry may carry only its id.
 */
@Serializable
data class FriendUser(
    val id: String, val createdDate: String?,
    val username: String?, val status: String?,
    val sex: Int?, val emoji: String?,
    val level: Int?, val exp: Int?,
    val superUser: Boolean?, val moderator: Int?
) {
    /**
     * The text reports the class as GetFriendsRequestsReceiver and shortens superUser and
     * moderator to su and mod.
     */
    override fun toString(): String = "GetFriendsRequestsReceiver(id=$id, createdDate=$createdDate, username=$username, status=$status, " +
            "sex=$sex, emoji=$emoji, level=$level, exp=$exp, su=$superUser, mod=$moderator)"
}
