/*
 * Holds a user's public profile as read by GetPublicUserInfoSerializer, the serializer named on
 * the class; only id is non-null.
 */
package api.serializers

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable(with = GetPublicUserInfoSerializer::class)
data class GetPublicUserInfo(
    val id: String,
    val createdDate: String?,
    val username: String?,
    val status: String?,
    val emoji: String?,
    val level: Int?,
    val exp: Int?,
    val superUser: Boolean?,
    val badges: List<*>?,
    val subscriptions: List<*>?
) {
    override fun toString(): String = "GetPublicUserInfo(id=$id, createdDate=$createdDate, username=$username, status=$status, emoji=$emoji, level=$level, " +
            "exp=$exp, su=$superUser, badges=$badges, subscriptions=$subscriptions)"

    /**
     * Slots 0 to 7 are null because those elements use built-in serializers. In PUBLICATION mode,
     * concurrent first reads may each build a list serializer, but all callers then see one stored
     * value.
     */
    companion object {
        // element serializers by index, created on first use
        internal val serializers = arrayOf(null, null, null, null, null, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(UserBadges.serializer().nullable) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(AuthUserInfoSubscriptionsSerializer.nullable) }
        )
    }
}
