package api.serializers

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Every property is nullable but still required, so an explicit null is accepted while an absent
 * key is not.
 */
@Serializable(with = SettingsUserBadgeSerializer::class)
data class SettingsUserBadge(
    val id: String?,
    val createdDate: List<String>?,
    val title: String?,
    val description: String?,
    val emoji: String?,
    val color: String?,
    val background: String?) {
    /**
     * Only slot 1 holds a list serializer; the array length of seven mirrors the element count.
     */
    companion object {
        // Element serializers by index, created on first use; null where a plain serializer is used
        @JvmField
        val lazySerializers = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null, null, null, null, null)
    }
}
