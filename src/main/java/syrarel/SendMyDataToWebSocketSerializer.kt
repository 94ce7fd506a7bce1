/*
 * Converts SendMyDataToWebSocket to and from any kotlinx.serialization format as a key string at
 * index 0 and a SendMyData at index 1. Because SendMyData carries its own key and watch_data, the
 * encoded form nests two key levels, for example in JSON {"key":…, "value":{"key":…,
 * "watch_data":…}}. SendMyDataSerializer handles the inner level in both directions. Decoding
 * records each element in a bit mask and builds the result only when both are present.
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
internal object SendMyDataToWebSocketSerializer :
    GeneratedSerializer<SendMyDataToWebSocket> {
    /**
     * Serializers in index order: String for key, then SendMyDataSerializer for the nested value.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), SendMyDataSerializer)

    /**
     * Two required elements under a fixed serial name; the count must match the addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.SyraRelModels.SendMyDataToWebSocket",
                                        this, 2).apply {
            addElement("key", isOptional = false)
            addElement("value", isOptional = false)
        }

    override fun deserialize(decoder: Decoder): SendMyDataToWebSocket {
        // Bit 0 marks the outer key and bit 1 marks the nested value; both together give 3.
        var bitMask0 = 0
        var local0: String? = null
        var local1: SendMyData? = null

        val input = decoder.beginStructure(descriptor)
        var readAll = true
        // Elements are accepted in any order until the decoder returns DECODE_DONE.
        loop@ while (readAll) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> readAll = false
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // Decodes the inner SendMyData, giving any earlier one for this index as the
                    // previous value.
                    local1 = input.decodeSerializableElement(descriptor, 1, SendMyDataSerializer, local1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Closes the outer structure before the required-field check.
        input.endStructure(descriptor)

        // Both elements are required
        if (bitMask0 and 3 != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        // Both locals are set once the mask equals 3; a mask of 2 (value only) would have thrown
        // above instead.
        return SendMyDataToWebSocket(
            key = local0!!,
            value = local1!!,
        )
    }

    /**
     * Writes the outer key, then the nested SendMyData, which in turn writes its own key and
     * watch_data.
     */
    override fun serialize(encoder: Encoder, value: SendMyDataToWebSocket) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.key)
        output.encodeSerializableElement(descriptor, 1, SendMyDataSerializer, value.value)

        // Ends the outer structure after the nested one has closed.
        output.endStructure(descriptor)
    }
}
