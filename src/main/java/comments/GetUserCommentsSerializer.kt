/*
 * Reads and writes GetUserComments as nine required, non-nullable elements, with the same element
 * names and order as GetCommentSerializer. Decoding collects each element into a local and sets
 * its bit in a nine-bit mask. It builds the object only when the mask reaches 511. Encoding writes
 * the nine elements back in index order. Tags go through the lazy list serializer in
 * GetUserComments.__lazyCodec[6], and user goes through GetUserCommentsUserSerializer.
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
object GetUserCommentsSerializer : GeneratedSerializer<GetUserComments> {

    /**
     * Element names and indexes match those of GetCommentSerializer, but the serial name differs,
     * and all nine elements are non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.CommentsService.get.GetUserComments", this, 9).apply {
        addElement("id", false)
        addElement("createdAt", false)
        addElement("updatedAt", false)
        addElement("user_id", false)
        addElement("text", false)
        addElement("target", false)
        addElement("tags", false)
        addElement("user", false)
        addElement("children_count", false)
    }

    /**
     * Unlike GetCommentSerializer, no entry is wrapped in nullable, which matches the non-null
     * constructor parameters.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), GetUserComments.__lazyCodec[6]!!.value, GetUserCommentsUserSerializer, Int.serializer())
    }

    override fun deserialize(decoder: Decoder): GetUserComments {
        val codecs = GetUserComments.__lazyCodec
        val dec = decoder.beginStructure(descriptor)
        var flags = 0
        var f0: String? = null
        var f1: String? = null
        var f2: String? = null
        var f3: String? = null
        var f4: String? = null
        var f5: String? = null
        var f6: List<GetUserCommentTag>? = null
        var f7: GetUserCommentsUser? = null
        var f8 = 0
        while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                DECODE_DONE -> break
                0 -> { f0 = dec.decodeStringElement(descriptor, 0); flags = flags or 1 }
                1 -> { f1 = dec.decodeStringElement(descriptor, 1); flags = flags or 2 }
                2 -> { f2 = dec.decodeStringElement(descriptor, 2); flags = flags or 4 }
                3 -> { f3 = dec.decodeStringElement(descriptor, 3); flags = flags or 8 }
                4 -> { f4 = dec.decodeStringElement(descriptor, 4); flags = flags or 16 }
                5 -> { f5 = dec.decodeStringElement(descriptor, 5); flags = flags or 32 }
                // The non-nullable decodeSerializableElement is used for both tags and user, since
                // neither field accepts null.
                6 -> { f6 = dec.decodeSerializableElement(descriptor, 6, codecs[6]!!.value, f6); flags = flags or 64 }
                7 -> { f7 = dec.decodeSerializableElement(descriptor, 7, GetUserCommentsUserSerializer, f7); flags = flags or 128 }
                8 -> { f8 = dec.decodeIntElement(descriptor, 8); flags = flags or 256 }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((flags and 511) != 511) throwMissingFieldException(flags, 511, descriptor)
        // Example: if only text (bit 16) is absent, flags is 495 and the check above throws; once
        // the check passes, each !! is applied to a local that was assigned, so none of them can
        // fail.
        return GetUserComments(f0!!, f1!!, f2!!, f3!!, f4!!, f5!!, f6!!, f7!!, f8)
    }

    /**
     * Writes the nine elements in index order using only non-nullable encoding calls.
     */
    override fun serialize(encoder: Encoder, value: GetUserComments) {
        val enc = encoder.beginStructure(descriptor)
        val codecs = GetUserComments.__lazyCodec
        enc.encodeStringElement(descriptor, 0, value.id)
        enc.encodeStringElement(descriptor, 1, value.createdAt)
        enc.encodeStringElement(descriptor, 2, value.updatedAt)
        enc.encodeStringElement(descriptor, 3, value.user_id)
        enc.encodeStringElement(descriptor, 4, value.text)
        enc.encodeStringElement(descriptor, 5, value.target)
        // This line creates the lazy tag-list serializer on first use; a null at index 6 of the
        // array would make !! throw here.
        enc.encodeSerializableElement(descriptor, 6, codecs[6]!!.value, value.tags)
        enc.encodeSerializableElement(descriptor, 7, GetUserCommentsUserSerializer, value.user)
        enc.encodeIntElement(descriptor, 8, value.children_count)
        enc.endStructure(descriptor)
    }
}
