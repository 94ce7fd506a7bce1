/*
 * Converts SendMyData to and from any kotlinx.serialization format as a key string at index 0 and
 * a WatchData at index 1, the latter named watch_data after its property. WatchDataSerializer
 * handles the nested element in both directions. A bit mask filled during decoding must reach 3,
 * meaning both elements, before the object is built. The descriptor's index order ties together
 * the serializer list, the decode branches and the encode calls.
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
internal object SendMyDataSerializer : GeneratedSerializer<SendMyData> {
    /**
     * Index order: String for key, then WatchDataSerializer for watch_data.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), WatchDataSerializer)

    /**
     * Declares key and watch_data as required, under a fixed serial name, with a count of 2
     * matching the addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.SyraRelModels.SendMyData",
                                        this, 2).apply {
            addElement("key", isOptional = false)
            addElement("watch_data", isOptional = false)
        }

    override fun deserialize(decoder: Decoder): SendMyData {
        // Key contributes 1 and watch_data contributes 2 to this mask.
        var bitMask0 = 0
        var local0: String? = null
        var local1: WatchData? = null

        val input = decoder.beginStructure(descriptor)
        var readAll = true
        // Any element order is accepted; a later duplicate overwrites the earlier result.
        loop@ while (readAll) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> readAll = false
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // Passes the WatchData decoded so far, if any, as the previous value.
                    local1 = input.decodeSerializableElement(descriptor, 1, WatchDataSerializer, local1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // The structure is closed before validation of the mask.
        input.endStructure(descriptor)

        // Both elements are required
        if (bitMask0 and 3 != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        // Reaching here means the mask was 3, so neither !! can throw; a mask of 1 would have
        // thrown above.
        return SendMyData(
            key = local0!!,
            watch_data = local1!!,
        )
    }

    /**
     * Writes key and then watch_data, with both always present.
     */
    override fun serialize(encoder: Encoder, value: SendMyData) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.key)
        output.encodeSerializableElement(descriptor, 1, WatchDataSerializer, value.watch_data)

        // Ends the structure that was begun at the top of this method.
        output.endStructure(descriptor)
    }
}
