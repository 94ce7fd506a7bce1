/*
 * Reads and writes GetIsUserOnline as a structure with a single boolean element named "online".
 * The descriptor and childSerializers describe that shape to the format, deserialize walks the
 * element indexes the decoder reports and records which ones it saw, and serialize always writes
 * the one element. Both directions open and close the structure around the element calls, which
 * the encoder and decoder need to keep their nesting balanced.
 */
package app.user

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for GetIsUserOnline with one required element, "online".
 */
object GetIsUserOnlineSerializer : GeneratedSerializer<GetIsUserOnline> {
    /**
     * A descriptor with one element; the false flag marks "online" as not optional, so the format
     * treats it as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.EventsService.GetIsUserOnline", this, 1).apply {
            addElement("online", false)
        }

    /**
     * The element serializers in descriptor order: index 0 is the boolean "online".
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun deserialize(decoder: Decoder): GetIsUserOnline {
        val input = decoder.beginStructure(descriptor)
        // A bit mask of the elements decoded: bit 0 is set once "online" has been read, so an
        // input with the field gives 1 and an input without it gives 0.
        var seen = 0
        var online = false
        while (true) {
            // The decoder returns element indexes until it returns -1 (decode done); any index
            // other than 0 belongs to no known element and ends decoding with an exception.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    online = input.decodeBooleanElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask goes to the constructor with the value, so it can tell a decoded false from a
        // missing field.
        return GetIsUserOnline(seen, online)
    }

    override fun serialize(encoder: Encoder, value: GetIsUserOnline) {
        val output = encoder.beginStructure(descriptor)
        // Written on every call, even when online is false, so the output always carries the
        // field.
        output.encodeBooleanElement(descriptor, 0, value.online)
        output.endStructure(descriptor)
    }
}
