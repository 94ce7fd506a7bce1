/*
 * Converts GetEpisodesSavesHistory to and from a kotlinx.serialization format as a nullable list
 * of GetEpisodesSavesHistoryObj plus an Int count. One lazily built list serializer is shared by
 * the descriptor, childSerializers, deserialize and serialize. Decoding accepts the two keys in
 * either order, tracks them in a two-bit mask and fails unless both appeared. Encoding writes
 * content first, then count.
 */
package api.models.episodes

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object GetEpisodesSavesHistorySerializer : GeneratedSerializer<GetEpisodesSavesHistory> {
    // The list serializer is created once, on first use
    private val contentSerializer: KSerializer<List<GetEpisodesSavesHistoryObj>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // PUBLICATION mode may run this block more than once under contention, but every caller
        // sees the first stored instance.
        ListSerializer(GetEpisodesSavesHistoryObj.serializer())
    }
    /**
     * Declared after contentSerializer because building it reads that delegate; if it were
     * declared earlier, the delegate field would not yet be initialized.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.brilador.ruanitype.api.Models.EpisodesService.get.GetEpisodesSavesHistory") {
        element("content", contentSerializer.nullable.descriptor)
        element("count", Int.serializer().descriptor)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must match the descriptor: index 0 is the list and index 1 is the count.
        return arrayOf(contentSerializer.nullable, Int.serializer())
    }
    override fun deserialize(decoder: Decoder): GetEpisodesSavesHistory {
        var content: List<GetEpisodesSavesHistoryObj>? = null
        // count starts at 0, but that value is never returned on its own, because a missing count
        // fails the mask check.
        var count: Int = 0
        val inputClassDesc: CompositeDecoder = decoder.beginStructure(descriptor)
        var cont: Boolean = true
        var seen: Int = 0
        while (cont) {
            val i: Int = inputClassDesc.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> { seen = (seen or 1)
                    // A null input leaves content null; a list decodes each entry with
                    // GetEpisodesSavesHistoryObj's serializer. The count is not compared with the
                    // list size.
                    content = inputClassDesc.decodeNullableSerializableElement(descriptor, 0, contentSerializer, content)
                }
                1 -> { seen = (seen or 2)
                    count = inputClassDesc.decodeIntElement(descriptor, 1)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        inputClassDesc.endStructure(descriptor)
        // Both elements are required
        if (3 != (seen and 3)) {
            // Example: input with only "content" gives seen 1, which fails and reports count as
            // missing, while a null content with a count of 0 passes and returns content as null.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return GetEpisodesSavesHistory(content, count)
    }
    override fun serialize(encoder: Encoder, obj: GetEpisodesSavesHistory) {
        val outputClassDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(outputClassDesc)
        // content goes first, matching index 0 in the descriptor.
        output.encodeNullableSerializableElement(outputClassDesc, 0, contentSerializer, obj.content)
        output.encodeIntElement(outputClassDesc, 1, obj.count)
        output.endStructure(descriptor)
    }
}
