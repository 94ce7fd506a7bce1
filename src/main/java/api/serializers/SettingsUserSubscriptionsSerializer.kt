/*
 * Encodes and decodes SettingsUserSubscriptions as a three-element structure: a nullable string id
 * and two nullable lists of Int. The list serializers for indices 1 and 2 come from the
 * companion's lazy array, and childSerializers, serialize and deserialize all share them. Decoding
 * fills locals in whatever order the format reports elements, marks each one in a bit mask, and
 * builds the object only after all three keys were seen. SettingsUserModelSerializer uses this
 * object through its list serializer for subscriptions.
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

object SettingsUserSubscriptionsSerializer : GeneratedSerializer<SettingsUserSubscriptions> {

    /**
     * The element order id, startDate, endDate fixes the indices 0, 1 and 2 used by every method
     * below. All three keys are required even though their values may be null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.SettingsUserSubscriptions", this, 3).also {
        it.addElement("id", isOptional = false)
        it.addElement("startDate", isOptional = false)
        it.addElement("endDate", isOptional = false)

    }

    /**
     * Entry i describes element i for the descriptor. Forcing entries 1 and 2 here creates the
     * shared list serializers if no earlier call did.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = SettingsUserSubscriptions.childSerializers
        return arrayOf(
            String.serializer().nullable,
            (serializers[1]!!.value as KSerializer<List<Int>>).nullable,
            (serializers[2]!!.value as KSerializer<List<Int>>).nullable
        )
    }

    /**
     * Writes the three elements in index order. Null fields are passed to the encoder as null
     * elements, not skipped.
     */
    override fun serialize(encoder: Encoder, value: SettingsUserSubscriptions) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)

        with(SettingsUserSubscriptions.Companion) {
            val serializers = SettingsUserSubscriptions.childSerializers

            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
            composite.encodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<List<Int>>, value.startDate)
            composite.encodeNullableSerializableElement(descriptor, 2, serializers[2]!!.value as KSerializer<List<Int>>, value.endDate)
        }
        composite.endStructure(descriptor)
    }


    override fun deserialize(decoder: Decoder): SettingsUserSubscriptions {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)

        val serializers = SettingsUserSubscriptions.childSerializers

        // Bits 0 to 2 record which elements were read; a repeated key sets its bit again.
        var bitMask0 = 0

        var f0: String? = null
        var f1: List<Int>? = null
        var f2: List<Int>? = null

        while (true) {
            // -1 ends the loop; any index other than 0 to 2 throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> break

                0 -> {
                    f0 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        f0
                    )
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
                        serializers[2]!!.value as KSerializer<List<Int>>,
                        f2
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // All 3 elements are required
        if ((bitMask0 and 7) != 7) {
            // Example: input holding id and startDate but no endDate gives mask 3. Since 3 and 7
            // is 3, the exception names endDate as missing.
            throwMissingFieldException(bitMask0, 7, descriptor)
        }

        return SettingsUserSubscriptions(
            f0,
            f1,
            f2
        )

    }


}
