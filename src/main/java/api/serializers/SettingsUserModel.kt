/*
 * A user settings record with fifteen fields, of which only id, exp and level are non-null. It is
 * encoded by SettingsUserModelSerializer, and the companion holds the serializers for the list
 * fields.
 */
package api.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = SettingsUserModelSerializer::class)
data class SettingsUserModel(
    val id: String,
    val createdDate: List<Int>?,
    val username: String?,
    val avatar: String?,
    val status: String?,
    val emoji: String?,
    val sex: Int?,
    val name: String?,
    val coins: Int?,
    val exp: Int,
    val level: Int,
    val emailVerified: Boolean?,
    val su: Boolean?,
    val badges: List<String>?,
    val subscriptions: List<SettingsUserSubscriptions>?
) {
    /**
     * Array positions match the serializer's element indices. Only 1, 13 and 14 hold a serializer,
     * and the serializer reads those with !!, so moving a list field means moving its entry.
     * PUBLICATION lets concurrent first uses each build one, but only the first result is kept.
     */
    companion object {
        // Lazily created serializers of the list elements, by element index
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) },
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SettingsUserSubscriptionsSerializer) }
        )
    }
}
