/*
 * Converts SendDataMessageToSocket to and from any kotlinx.serialization format as a key string at
 * index 0 and a nested SendChatMessage at index 1. The nested element goes through
 * SendChatMessageSerializer, so the encoded value is itself a structure holding hub_key and text.
 * Decoding tracks the two elements in a bit mask and rejects input that lacks either. The key is
 * read as given; it is not compared with the default that the secondary constructor supplies.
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
internal object SendDataMessageToSocketSerializer :
    GeneratedSerializer<SendDataMessageToSocket> {
    /**
     * Serializers in index order: String for key, SendChatMessageSerializer for the nested value.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), SendChatMessageSerializer)

    /**
     * Two required elements under a fixed serial name; the element count must stay equal to the
     * addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.SyraRelModels.SendDataMessageToSocket",
                                        this, 2).apply {
            addElement("key", isOptional = false)
            addElement("value", isOptional = false)
        }

    override fun deserialize(decoder: Decoder): SendDataMessageToSocket {
        // Bit 0 is set for key and bit 1 for value; 3 means both were seen.
        var bitMask0 = 0
        var local0: String? = null
        var local1: SendChatMessage? = null

        val input = decoder.beginStructure(descriptor)
        var readAll = true
        // Reads elements in the order the decoder gives; the loop exits only on DECODE_DONE.
        loop@ while (readAll) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> readAll = false
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // Decodes the nested SendChatMessage, passing any earlier one for this index
                    // as the previous value.
                    local1 = input.decodeSerializableElement(descriptor, 1, SendChatMessageSerializer, local1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Ends the outer structure before checking that both elements arrived.
        input.endStructure(descriptor)

        // Both elements are required
        if (bitMask0 and 3 != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        // The mask check guarantees both locals are set; for example, a mask of 2 (value only)
        // fails 2 and 3 == 3 and throws.
        return SendDataMessageToSocket(
            key = local0!!,
            value = local1!!,
        )
    }

    /**
     * Writes the key string, then the nested message, in index order.
     */
    override fun serialize(encoder: Encoder, value: SendDataMessageToSocket) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.key)
        output.encodeSerializableElement(descriptor, 1, SendChatMessageSerializer, value.value)

        // Closes the outer structure after the nested one has been written.
        output.endStructure(descriptor)
    }
}
