/*
 * Converts SendChatMessage to and from any kotlinx.serialization format as two string elements,
 * hub_key at index 0 and text at index 1. The descriptor's element names match the property names,
 * and both methods address elements by the indexes it assigns. Because both elements are plain
 * strings, no nested serializer is involved; decoding reads them with decodeStringElement and uses
 * a bit mask to require both.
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
internal object SendChatMessageSerializer : GeneratedSerializer<SendChatMessage> {
    /**
     * Both elements are strings, so String.serializer() appears twice, once per index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    /**
     * Declares hub_key and text as required elements under a fixed serial name; the count 2 must
     * match the addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.SyraRelModels.SendChatMessage",
                                        this, 2).apply {
            addElement("hub_key", isOptional = false)
            addElement("text", isOptional = false)
        }

    override fun deserialize(decoder: Decoder): SendChatMessage {
        // Bit 0 records hub_key and bit 1 records text; a full read gives 3.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null

        val input = decoder.beginStructure(descriptor)
        var readAll = true
        // Elements can come in any order; a duplicate element replaces the earlier string.
        loop@ while (readAll) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> readAll = false
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    local1 = input.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Finishes the structure before the required-field check runs.
        input.endStructure(descriptor)

        // Both elements are required
        if (bitMask0 and 3 != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        // Safe to assert non-null, because a mask of 1 (hub_key only) gives 1 and 3 = 1 and throws
        // above.
        return SendChatMessage(
            hub_key = local0!!,
            text = local1!!,
        )
    }

    /**
     * Writes hub_key then text every time, with no element omitted.
     */
    override fun serialize(encoder: Encoder, value: SendChatMessage) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.hub_key)
        output.encodeStringElement(descriptor, 1, value.text)

        // Closes the structure begun above.
        output.endStructure(descriptor)
    }
}
