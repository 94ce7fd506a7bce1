/*
 * Reads and writes GetCommentsWithPageInfo as a three-element structure: content, pages and count.
 * Decoding fills one local per element and sets bit 1, 2 or 4 as each element arrives. It rejects
 * the input unless all three bits are set. Encoding writes the elements in index order. The
 * comment list goes through the lazily built ListSerializer(GetCommentSerializer) held in the
 * class's companion.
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
object GetCommentsWithPageInfoSerializer : GeneratedSerializer<GetCommentsWithPageInfo> {

    /**
     * All three elements are marked non-optional, so content must be present even when its value
     * is null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.CommentsService.get.GetCommentsWithPageInfo", this, 3).apply {
        addElement("content", false)
        addElement("pages", false)
        addElement("count", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(GetCommentsWithPageInfo.__lazyCodec[0]!!.value.nullable, Int.serializer(), Int.serializer())
    }

    override fun deserialize(decoder: Decoder): GetCommentsWithPageInfo {
        val codecs = GetCommentsWithPageInfo.__lazyCodec
        val dec = decoder.beginStructure(descriptor)
        var flags = 0
        var f0: List<GetComment>? = null
        // f1 and f2 start at 0 only so they are initialised; because of the mask check, these
        // defaults never reach the result.
        var f1 = 0
        var f2 = 0
        while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                DECODE_DONE -> break
                0 -> { f0 = dec.decodeNullableSerializableElement(descriptor, 0, codecs[0]!!.value, f0); flags = flags or 1 }
                1 -> { f1 = dec.decodeIntElement(descriptor, 1); flags = flags or 2 }
                2 -> { f2 = dec.decodeIntElement(descriptor, 2); flags = flags or 4 }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // every element is required
        if ((flags and 7) != 7) throwMissingFieldException(flags, 7, descriptor)
        // Example: an input with content and pages but no count ends with flags 3, and 3 and 7 is
        // not 7, so the check throws instead of returning a count of 0.
        return GetCommentsWithPageInfo(f0, f1, f2)
    }

    override fun serialize(encoder: Encoder, value: GetCommentsWithPageInfo) {
        val enc = encoder.beginStructure(descriptor)
        val codecs = GetCommentsWithPageInfo.__lazyCodec
        enc.encodeNullableSerializableElement(descriptor, 0, codecs[0]!!.value, value.content)
        enc.encodeIntElement(descriptor, 1, value.pages)
        enc.encodeIntElement(descriptor, 2, value.count)
        enc.endStructure(descriptor)
    }
}
