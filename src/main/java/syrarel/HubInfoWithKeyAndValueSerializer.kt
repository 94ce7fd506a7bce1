/*
 * Converts HubInfoWithKeyAndValue to and from any kotlinx.serialization format as a structure with
 * two elements. Element 0 is the key string and element 1 is the HubInfo, which HubInfoSerializer
 * handles. The descriptor fixes those names and indexes, and both deserialize and serialize go
 * through it, so their indexes must match the addElement order. Decoding records each element it
 * sees in a bit mask and rejects input that lacks either one.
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
internal object HubInfoWithKeyAndValueSerializer :
    GeneratedSerializer<HubInfoWithKeyAndValue> {
    /**
     * Lists the element serializers in descriptor index order: String for key, then
     * HubInfoSerializer for value.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), HubInfoSerializer)

    /**
     * Declares two required elements under a fixed serial name; the count 2 must match the two
     * addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.SyraRelModels.HubInfoWithKeyAndValue",
                                        this, 2).apply {
            addElement("key", isOptional = false)
            addElement("value", isOptional = false)
        }

    override fun deserialize(decoder: Decoder): HubInfoWithKeyAndValue {
        // Bit 0 marks key as read and bit 1 marks value, so a complete input leaves the mask at 3.
        var bitMask0 = 0
        var local0: String? = null
        var local1: HubInfo? = null

        val input = decoder.beginStructure(descriptor)
        var readAll = true
        // Elements are taken in whatever order the decoder reports them; the loop ends only at
        // DECODE_DONE.
        loop@ while (readAll) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> readAll = false
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // Hands any HubInfo already decoded for this index to the serializer as the
                    // previous value, which only matters if value appears twice.
                    local1 = input.decodeSerializableElement(descriptor, 1, HubInfoSerializer, local1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Ends the structure before the required-field check, so a missing-field error comes only
        // after the decoder has reached the end of the object.
        input.endStructure(descriptor)

        // Both elements are required
        if (bitMask0 and 3 != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        // The !! assertions hold because the mask check above passed; a mask of 1 (key only) gives
        // 1 and 3 = 1, so the method throws before reaching this point.
        return HubInfoWithKeyAndValue(
            key = local0!!,
            value = local1!!,
        )
    }

    /**
     * Always writes both elements in index order, key then value, with no optional skipping.
     */
    override fun serialize(encoder: Encoder, value: HubInfoWithKeyAndValue) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.key)
        output.encodeSerializableElement(descriptor, 1, HubInfoSerializer, value.value)

        // Closes the structure opened above; each beginStructure needs this matching call.
        output.endStructure(descriptor)
    }
}
