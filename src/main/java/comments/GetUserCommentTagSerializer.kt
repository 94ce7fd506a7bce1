/*
 * Reads and writes GetUserCommentTag as three string elements in index order: id, createdAt,
 * value. Decoding tracks which elements it has seen in a three-bit mask and refuses to build the
 * tag unless all three bits are set. Encoding writes each string directly, with no nullable
 * handling.
 */
package comments

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GetUserCommentTagSerializer : GeneratedSerializer<GetUserCommentTag> {

    /**
     * No element is optional, so every tag in the input must carry id, createdAt and value.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.CommentsService.get.GetUserCommentTag", this, 3).apply {
        addElement("id", false)
        addElement("createdAt", false)
        addElement("value", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): GetUserCommentTag {
        val dec = decoder.beginStructure(descriptor)
        var flags = 0
        var f0: String? = null
        var f1: String? = null
        var f2: String? = null
        while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                DECODE_DONE -> break
                // decodeStringElement returns a non-null String, so f0 to f2 can only still be
                // null here if their element never arrived.
                0 -> { f0 = dec.decodeStringElement(descriptor, 0); flags = flags or 1 }
                1 -> { f1 = dec.decodeStringElement(descriptor, 1); flags = flags or 2 }
                2 -> { f2 = dec.decodeStringElement(descriptor, 2); flags = flags or 4 }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((flags and 7) != 7) throwMissingFieldException(flags, 7, descriptor)
        // The !! operators run only after the mask check, which proves all three locals were
        // assigned.
        return GetUserCommentTag(f0!!, f1!!, f2!!)
    }

    /**
     * All three strings are written in index order; none is skipped, because none can be null.
     */
    override fun serialize(encoder: Encoder, value: GetUserCommentTag) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.id)
        enc.encodeStringElement(descriptor, 1, value.createdAt)
        enc.encodeStringElement(descriptor, 2, value.value)
        enc.endStructure(descriptor)
    }
}
