/*
 * Holds a count and a nullable list of nullable GetMyFriendsContent entries.
 * GetMyFriendsSerializer reads slot 1 of the companion array for the content element; slot 0 is
 * null because count needs no stored serializer.
 */
package api.serializers

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class GetMyFriends(val count: Int, val content: List<GetMyFriendsContent?>?) {
    override fun toString(): String = "GetMyFriends(count=$count, content=$content)"

    companion object {
        // element serializers by index, created on first use
        internal val serializer = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GetMyFriendsContentSerializer.nullable) })
    }
}
