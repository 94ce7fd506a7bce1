/*
 * Holds one user record that GetUserCommentsUserSerializer reads and writes field by field. Only
 * id is non-null; every other property may be null.
 */
package comments

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The with argument makes GetUserCommentsUserSerializer the serializer used for this class.
 */
@Serializable(with = GetUserCommentsUserSerializer::class)
data class GetUserCommentsUser(
    val id: String,
    val createdDate: String?,
    val username: String?,
    val status: String?,
    val sex: Int?,
    val emoji: String?,
    val level: Int?,
    val exp: Int?,
    val su: Boolean?,
    val mod: Int?,
    val subscriptions: List<String>?,
    val sub: Boolean?,
) {
    /**
     * Slot 10 lines up with subscriptions and must stay non-null, because the serializer reads it
     * with !!.
     */
    companion object {
        // Lazily built element serializers, indexed like the descriptor; only the list needs one.
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
        )
    }
}
