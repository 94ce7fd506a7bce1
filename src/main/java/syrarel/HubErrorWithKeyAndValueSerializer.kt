/*
 * Converts HubErrorWithKeyAndValue to and from any kotlinx.serialization format as a two-element
 * structure named "key" and "value". deserialize reads elements in whatever order the decoder
 * yields them and sets one mask bit for each. It then hands the mask to the data class's checking
 * constructor, so a missing element fails there and not in this loop. serialize always writes both
 * elements in index order between beginStructure and endStructure.
 */
package syrarel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
public object HubErrorWithKeyAndValueSerializer : GeneratedSerializer<HubErrorWithKeyAndValue> {
    /**
     * Element indices 0 and 1 are the positions the decode loop and the encode calls rely on. The
     * false flag marks each element as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.SyraRelModels.HubErrorWithKeyAndValue", this, 2).apply {
            addElement("key", false)
            addElement("value", false)
        }

    /**
     * The descriptor is built with this object, so its element types come from this array, whose
     * order must match the addElement indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): HubErrorWithKeyAndValue {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seenMask = 0
        // These empty strings are placeholders only. If an element never arrives, its bit stays
        // unset and the constructor throws before the placeholder can be used.
        var key = ""
        var value = ""
        var keepGoing = true
        while (keepGoing) {
            // -1 means the structure is finished. Any other index beyond 0 and 1 throws
            // UnknownFieldException. A repeated key overwrites the earlier value and sets the same
            // bit again.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> keepGoing = false
                0 -> {
                    key = composite.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    value = composite.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed only after the decoder reports it is done, keeping the begin,
        // elements, end order that Decoder requires.
        composite.endStructure(descriptor)
        return HubErrorWithKeyAndValue(seenMask, key, value)
    }

    /**
     * Writes key as element 0 and value as element 1 with no presence logic, since both properties
     * are non-null.
     */
    override fun serialize(
        encoder: Encoder,
        value: HubErrorWithKeyAndValue,
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.key)
        composite.encodeStringElement(descriptor, 1, value.value)
        composite.endStructure(descriptor)
    }
}
