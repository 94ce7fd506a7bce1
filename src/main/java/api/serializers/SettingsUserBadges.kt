package api.serializers

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Wraps one badge with a note; id must be a non-null string, the rest may be null but must still
 * appear.
 */
@Serializable(with = SettingsUserBadgesSerializer::class)
data class SettingsUserBadges(
    val id: String,
    val createdDate: List<String>?,
    val note: String?,
    val badge: SettingsUserBadge?) {
    /**
     * Only slot 1 holds a list serializer; the others use plain serializers directly.
     */
    companion object {
        // Element serializers by index, created on first use; null where a plain serializer is used
        @JvmField
        val lazySerializers = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null, null)
    }
}
