/*
 * A subscription entry with a nullable id and nullable Int lists for start and end dates, encoded
 * by SettingsUserSubscriptionsSerializer.
 */
package api.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = SettingsUserSubscriptionsSerializer::class)
data class SettingsUserSubscriptions(
    val id: String?,
    val startDate: List<Int>?,
    val endDate: List<Int>?,
) {
    /**
     * Index 0 is null because id uses String.serializer directly. The serializer reads entries 1
     * and 2 with !!.
     */
    companion object {
        // Lazily created serializers of the list elements, by element index
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) }
        )
    }
}
