/*
 * Holds a user record read through a custom kotlinx serializer. The internal constructor checks
 * that every element was read, then delegates to the primary one. childSerializers keeps lazily
 * built list serializers in the slots of the two list-valued fields and null elsewhere.
 */
package notifications

import api.serializers.SettingsUserSubscriptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Every field is nullable, but NotificationUserSerializer requires each key to be present.
 */
@Serializable(with = NotificationUserSerializer::class)
data class NotificationUser(
    val id: String?,
    val createdDate: List<Int>?,
    val username: String?,
    val avatar: String?,
    val status: String?,
    val emoji: String?,
    val coins: Int?,
    val exp: Int?,
    val level: Int?,
    val emailVerified: Boolean?,
    val superUser: Boolean?,
    val subscriptions: List<SettingsUserSubscriptions>?
) {
    // Built by NotificationUserSerializer; all twelve elements must have been read.
    internal constructor(
        seen: Int, id: String?, createdDate: List<Int>?, username: String?, avatar: String?, status: String?,
        emoji: String?, coins: Int?, exp: Int?, level: Int?, emailVerified: Boolean?, superUser: Boolean?,
        subscriptions: List<SettingsUserSubscriptions>?
    ) : this(id, createdDate, username, avatar, status, emoji, coins, exp, level, emailVerified, superUser, subscriptions) {
        // Every bit of 4095 must be set in seen; for example, seen 4094 gives 4094 after the mask,
        // which differs from 4095, so this throws.
        if (4095 != (seen and 4095)) {
            // It receives both seen and the full mask, so the reported missing elements come from
            // the unset bits.
            throwMissingFieldException(seen, 4095, NotificationUserSerializer.descriptor)
        }
    }

    /**
     * With PUBLICATION mode, concurrent first reads may each build a serializer, but only one
     * built value is stored and returned afterwards.
     */
    companion object {
        // element serializers by descriptor index, built on first use
        @Suppress("UNCHECKED_CAST")
        internal val childSerializers: Array<Lazy<KSerializer<Any>>?> = arrayOf(
            null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) as KSerializer<Any> },
            null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SettingsUserSubscriptions.serializer()) as KSerializer<Any> }
        )
    }
}
