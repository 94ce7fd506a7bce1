/*
 * Converts HubMessageWithKeyAndValue to and from any kotlinx.serialization format as a structure
 * with two elements. Element 0 is the key string and element 1 is the HubMessage, which
 * HubMessageSerializer handles. The descriptor holds the element names and indexes that
 * deserialize and serialize both rely on, so the index numbers in each method must follow the
 * addElement order. While decoding, a bit mask tracks which elements arrived, and input without
 * both is rejected.
 */
package syrarel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@PublishedApi
internal object HubMessageWithKeyAndValueSerializer :
    GeneratedSerializer<HubMessageWithKeyAndValue> {
    /**
     * Element serializers in index order: String for key at 0, HubMessageSerializer for value at
     * 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), HubMessageSerializer)

    /**
     * Two required elements under a fixed serial name; the element count 2 must agree with the
     * addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.SyraRelModels.HubMessageWithKeyAndValue",
                                        this, 2).apply {
            addElement("key", isOptional = false)
            addElement("value", isOptional = false)
        }

    override fun deserialize(decoder: Decoder): HubMessageWithKeyAndValue {
        // Key sets bit 0 (value 1) and value sets bit 1 (value 2); only a mask of 3 means both
        // were read.
        var bitMask0 = 0
        var local0: String? = null
        var local1: HubMessage? = null

        val input = decoder.beginStructure(descriptor)
        var readAll = true
        // Accepts the elements in any order; a repeated key simply overwrites local0 with the
        // later string.
        loop@ while (readAll) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> readAll = false
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // Any HubMessage decoded earlier for this index is passed in as the previous
                    // value.
                    local1 = input.decodeSerializableElement(descriptor, 1, HubMessageSerializer, local1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // The structure is ended before the mask is checked, so the decoder finishes the object
        // even when the check then fails.
        input.endStructure(descriptor)

        // Both elements are required
        if (bitMask0 and 3 != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        // Both locals are non-null here, since a mask of 2 (value only) yields 2 and 3 = 2, which
        // is not 3, and throws above.
        return HubMessageWithKeyAndValue(
            key = local0!!,
            value = local1!!,
        )
    }

    /**
     * Writes key then value unconditionally; the element indexes match those read in deserialize.
     */
    override fun serialize(encoder: Encoder, value: HubMessageWithKeyAndValue) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.key)
        output.encodeSerializableElement(descriptor, 1, HubMessageSerializer, value.value)

        // Ends the structure that beginStructure opened.
        output.endStructure(descriptor)
    }
}
