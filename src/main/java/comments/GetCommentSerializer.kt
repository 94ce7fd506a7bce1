/*
 * Converts GetComment to and from any kotlinx.serialization format through a nine-element
 * descriptor whose indexes follow the constructor order. deserialize reads elements in whatever
 * order the decoder yields them and records each one in a bit mask. It builds the object only once
 * all nine bits are set. serialize writes the elements back in index order 0 to 8. deserialize,
 * serialize and childSerializers all take the tag-list serializer from GetComment.__lazyCodec[6].
 */
package comments

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GetCommentSerializer : GeneratedSerializer<GetComment> {

    /**
     * The false argument marks each element as not optional, so even the nullable fields must be
     * present in the input, though their value may be null; the count 9 must equal the number of
     * addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.CommentsService.get.GetComment", this, 9).apply {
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
     * Entries follow descriptor index order and are wrapped in nullable exactly where the
     * constructor parameter is nullable; reading value here creates the lazy tag-list serializer
     * if it does not exist yet.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(),  String.serializer().nullable,
                                String.serializer().nullable,
                                String.serializer().nullable,
                                String.serializer().nullable,
                                String.serializer().nullable,
                                GetComment.__lazyCodec[6]!!.value.nullable,
                                GetUserCommentsUserSerializer.nullable, Int.serializer())
    }

    override fun deserialize(decoder: Decoder): GetComment {
        val codecs = GetComment.__lazyCodec
        val dec = decoder.beginStructure(descriptor)
        // Bit i is set when element i has been read, so a complete input leaves flags at 511, with
        // bits 0 through 8 set.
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
            // Indexes can arrive in any order; DECODE_DONE ends the loop, and any other index
            // outside 0..8 raises UnknownFieldException.
            when (val idx = dec.decodeElementIndex(descriptor)) {
                DECODE_DONE -> break
                0 -> { f0 = dec.decodeStringElement(descriptor, 0); flags = flags or 1 }
                1 -> { f1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), f1); flags = flags or 2 }
                2 -> { f2 = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), f2); flags = flags or 4 }
                3 -> { f3 = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), f3); flags = flags or 8 }
                4 -> { f4 = dec.decodeNullableSerializableElement(descriptor, 4, String.serializer(), f4); flags = flags or 16 }
                5 -> { f5 = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), f5); flags = flags or 32 }
                // The current f6 is passed as the previous value, so a repeated tags element is
                // decoded again with the earlier list available to the decoder.
                6 -> { f6 = dec.decodeNullableSerializableElement(descriptor, 6, codecs[6]!!.value, f6); flags = flags or 64 }
                7 -> { f7 = dec.decodeNullableSerializableElement(descriptor, 7, GetUserCommentsUserSerializer, f7); flags = flags or 128 }
                8 -> { f8 = dec.decodeIntElement(descriptor, 8); flags = flags or 256 }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((flags and 511) != 511) throwMissingFieldException(flags, 511, descriptor)
        // Example: an input without user leaves flags at 511 minus 128 = 383, so the check above
        // throws before this line; once the check passes, f0 was set by decodeStringElement and
        // the !! cannot fail.
        return GetComment(f0!!, f1, f2, f3, f4, f5, f6, f7, f8)
    }

    override fun serialize(encoder: Encoder, value: GetComment) {
        // Null fields are handed to encodeNullableSerializableElement rather than skipped, so the
        // encoder decides how a null is written.
        val enc = encoder.beginStructure(descriptor)
        val codecs = GetComment.__lazyCodec
        enc.encodeStringElement(descriptor, 0, value.id)
        enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.createdAt)
        enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.updatedAt)
        enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.user_id)
        enc.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.text)
        enc.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.target)
        enc.encodeNullableSerializableElement(descriptor, 6, codecs[6]!!.value, value.tags)
        enc.encodeNullableSerializableElement(descriptor, 7, GetUserCommentsUserSerializer, value.user)
        enc.encodeIntElement(descriptor, 8, value.children_count)
        enc.endStructure(descriptor)
    }
}
