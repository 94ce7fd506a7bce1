/*
 * Serializes SortState as a structure with three nullable Boolean elements named empty, sorted and
 * unsorted. serialize writes the state's three properties in index order. deserialize reads them
 * back in any order, tracks which were seen in a bit mask, and constructs a SortState only when
 * all three keys were present. The descriptor is given this serializer, so childSerializers
 * supplies its element descriptors in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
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

object SortSerializer : GeneratedSerializer<SortState> {
    /**
     * Indices 0, 1 and 2 map to empty, sorted and unsorted. serialize, deserialize and the
     * SortState constructor call all use this same order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.Sort", this, 3).also {
            it.addElement("empty", isOptional = false)
            it.addElement("sorted", isOptional = false)
            it.addElement("unsorted", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer().nullable, Boolean.serializer().nullable, Boolean.serializer().nullable)

    /**
     * Null properties are handed to the encoder as null elements rather than being skipped by this
     * code.
     */
    override fun serialize(encoder: Encoder, value: SortState) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.empty)
        composite.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.sorted)
        composite.encodeNullableSerializableElement(
            descriptor,
            2,
            Boolean.serializer(),
            value.unsorted
        )

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SortState {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)

        var bitMask0 = 0

        var f0: Boolean? = null
        var f1: Boolean? = null
        var f2: Boolean? = null

        while (true) {
            // -1 means no more elements; any other unexpected index throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {

                -1 -> break

                0 -> {
                    f0 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        Boolean.serializer(),
                        f0
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                1 -> {
                    f1 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        Boolean.serializer(),
                        f1
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                2 -> {
                    f2 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        Boolean.serializer(),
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
            // Example: input with only sorted gives mask 2. Since 2 and 7 is 2, the exception
            // reports empty and unsorted as missing.
            throwMissingFieldException(bitMask0, 7, descriptor)
        }
        // An element present with a null value still sets its bit, so a SortState can be built
        // with any of the three as null.
        return SortState(
            f0,
            f1,
            f2
        )
    }


}
