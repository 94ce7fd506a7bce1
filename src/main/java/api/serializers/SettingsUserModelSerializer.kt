/*
 * Converts SettingsUserModel to and from a fifteen-element structure by hand, in the shape of a
 * plugin-generated serializer. The descriptor defines element names and indices 0 to 14, and
 * childSerializers, serialize and deserialize all address elements by those indices. The three
 * list elements take their serializers from SettingsUserModel.childSerializers rather than
 * building new ones. Decoding collects each element into a local, tracks seen indices in a bit
 * mask and constructs the model only when all fifteen were present. The unchecked-cast suppression
 * covers casting the stored KSerializer<*> values to their list types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package api.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object SettingsUserModelSerializer : GeneratedSerializer<SettingsUserModel> {
    /**
     * Fifteen elements, each required as a key. An element's position in this list is its index in
     * every encode and decode call below, so reordering here without reordering those breaks the
     * mapping.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.SettingsUserModel", this, 15).also {
            it.addElement("id", isOptional = false)
            it.addElement("createdDate", isOptional = false)
            it.addElement("username", isOptional = false)
            it.addElement("avatar", isOptional = false)
            it.addElement("status", isOptional = false)
            it.addElement("emoji", isOptional = false)
            it.addElement("sex", isOptional = false)
            it.addElement("name", isOptional = false)
            it.addElement("coins", isOptional = false)
            it.addElement("exp", isOptional = false)
            it.addElement("level", isOptional = false)
            it.addElement("emailVerified", isOptional = false)
            it.addElement("su", isOptional = false)
            it.addElement("badges", isOptional = false)
            it.addElement("subscriptions", isOptional = false)
        }

    /**
     * The descriptor reads this to describe each element, so entry i must describe element i.
     * Nullable wrappers mark every field except id, exp and level as accepting null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Reading .value forces the lazy list serializers. Entries 1, 13 and 14 must be non-null,
        // or the !! throws.
        val serializers = SettingsUserModel.childSerializers

        return arrayOf(
            String.serializer(),
            (serializers[1]!!.value as KSerializer<List<Int>>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            (serializers[13]!!.value as KSerializer<List<String>>).nullable,
            (serializers[14]!!.value as KSerializer<List<SettingsUserSubscriptions>>).nullable
        )
    }


    /**
     * Writes all fifteen elements in index order. id, exp and level use primitive element calls
     * because they cannot be null. Every other field goes through a nullable call, so a null value
     * is passed as a null element rather than left out.
     */
    override fun serialize(encoder: Encoder, value: SettingsUserModel) {
        val descriptor = this.descriptor

        val composite = encoder.beginStructure(descriptor)

        composite.encodeStringElement(descriptor, 0, value.id)

        // These are the same shared lazy serializers that deserialize uses, so both directions
        // treat the list elements alike.
        val serializers = SettingsUserModel.childSerializers

        composite.encodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<List<Int>>, value.createdDate)

        composite.encodeNullableSerializableElement(
            descriptor,
            2,
            String.serializer(),
            value.username
        )

        composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.avatar)
        composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.status)
        composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.emoji)
        // sex and coins are nullable Int, so unlike exp and level they go through the nullable
        // serializable call.
        composite.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.sex)
        composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.name)
        composite.encodeNullableSerializableElement(descriptor, 8, Int.serializer(), value.coins)
        // exp and level are plain Int and are always written as numbers.
        composite.encodeIntElement(descriptor, 9, value.exp)
        composite.encodeIntElement(descriptor, 10, value.level)

        composite.encodeNullableSerializableElement(
            descriptor,
            11,
            Boolean.serializer(),
            value.emailVerified
        )

        composite.encodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), value.su)
        composite.encodeNullableSerializableElement(descriptor, 13, serializers[13]!!.value as KSerializer<List<String>>, value.badges)
        composite.encodeNullableSerializableElement(descriptor, 14, serializers[14]!!.value as KSerializer<List<SettingsUserSubscriptions>>, value.subscriptions)

        composite.endStructure(descriptor)

    }

    /**
     * Reads elements in the order the format reports them, so input keys may come in any order.
     * Each branch decodes into its local and marks its bit.
     */
    override fun deserialize(decoder: Decoder): SettingsUserModel {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)

        val serializers = SettingsUserModel.childSerializers

        // Bit i records that element i was decoded; fifteen elements fit in the low 15 bits of one
        // Int.
        var bitMask0 = 0
        // f0, f9 and f10 start with placeholder values because their types are non-null. The mask
        // check below ensures each was overwritten by a decoded value before construction.
        var f0 = ""
        var f1: List<Int>? = null
        var f2: String? = null
        var f3: String? = null
        var f4: String? = null
        var f5: String? = null
        var f6: Int? = null
        var f7: String? = null
        var f8: Int? = null
        var f9 = 0
        var f10 = 0
        var f11: Boolean? = null
        var f12: Boolean? = null
        var f13: List<String>? = null
        var f14: List<SettingsUserSubscriptions>? = null

        while (true) {
            // -1 signals the end of the structure; an index outside 0 to 14 throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {

                -1 -> break

                0 -> {
                    f0 = composite.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl index)
                }

                1 -> {
                    f1 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        serializers[1]!!.value as KSerializer<List<Int>>,
                        f1
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                2 -> {
                    f2 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        f2
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                3 -> {
                    f3 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        f3
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                4 -> {
                    f4 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        f4
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                5 -> {
                    f5 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        f5
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                6 -> {
                    f6 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        Int.serializer(),
                        f6
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                7 -> {
                    f7 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        f7
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                8 -> {
                    f8 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        Int.serializer(),
                        f8
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                9 -> {
                    // exp is decoded as a plain Int with no null branch, mirroring
                    // encodeIntElement in serialize.
                    f9 = composite.decodeIntElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl index)
                }

                10 -> {
                    f10 = composite.decodeIntElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl index)
                }

                11 -> {
                    f11 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        Boolean.serializer(),
                        f11
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                12 -> {
                    f12 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        Boolean.serializer(),
                        f12
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                // badges, like createdDate and subscriptions, decodes through the shared lazy list
                // serializer for its index.
                13 -> {
                    f13 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        serializers[13]!!.value as KSerializer<List<String>>,
                        f13
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                // Each subscription entry is decoded by SettingsUserSubscriptionsSerializer
                // through the list serializer.
                14 -> {
                    f14 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        serializers[14]!!.value as KSerializer<List<SettingsUserSubscriptions>>,
                        f14
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                else -> throw UnknownFieldException(index)

            }

        }

        // The structure is closed before the presence check, so a missing field is reported only
        // after the whole object has been read.
        composite.endStructure(descriptor)

        // All 15 elements are required
        if ((bitMask0 and 0x7fff) != 0x7fff) {
            // Example: input lacking only level leaves bit 10 clear, so the mask is 0x7fff minus
            // 0x400 = 0x7bff, and the exception names level as missing.
            throwMissingFieldException(bitMask0, 0x7fff, descriptor)
        }
        // Arguments follow the constructor order, which equals the element index order 0 to 14.
        return SettingsUserModel(
            f0,
            f1,
            f2,
            f3,
            f4,
            f5,
            f6,
            f7,
            f8,
            f9,
            f10,
            f11,
            f12,
            f13,
            f14
        )


    }
}
