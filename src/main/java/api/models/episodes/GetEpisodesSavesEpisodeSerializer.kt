/*
 * Converts GetEpisodesSavesEpisode to and from a kotlinx.serialization format by hand, element by
 * element. The descriptor fixes fourteen element names and their indices. childSerializers, the
 * deserialize branches and serialize all rely on those same indices, and the constructor call
 * relies on their order, so a change to one must be made to all. deserialize accepts elements in
 * whatever order the decoder yields them, records each one in a bit mask, and rejects the result
 * unless all fourteen arrived. serialize passes every element to the encoder in index order, nulls
 * included.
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
object GetEpisodesSavesEpisodeSerializer : GeneratedSerializer<GetEpisodesSavesEpisode> {
    // The list serializer is created once, on first use
    private val translationsSerializer: KSerializer<List<GetEpisodesSavesTranslation>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // PUBLICATION mode lets concurrent first callers each build a list serializer, but only
        // the first stored instance is kept and returned from then on.
        ListSerializer(GetEpisodesSavesTranslation.serializer())
    }
    /**
     * Declared after translationsSerializer because its last element reads that lazy property; if
     * it were declared above, the delegate field would still be null when this initializer runs.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.brilador.ruanitype.api.Models.EpisodesService.get.GetEpisodesSavesEpisode") {
        element("ID", Int.serializer().descriptor)
        element("CreatedAt", String.serializer().nullable.descriptor)
        element("UpdatedAt", String.serializer().nullable.descriptor)
        element("DeletedAt", String.serializer().nullable.descriptor)
        element("number", Int.serializer().descriptor)
        element("season", Int.serializer().descriptor)
        element("anime_id", Int.serializer().descriptor)
        element("serial_id", Int.serializer().descriptor)
        element("title", String.serializer().descriptor)
        element("description", String.serializer().descriptor)
        element("picture", String.serializer().descriptor)
        element("last_thumb_index", Int.serializer().descriptor)
        element("duration", Int.serializer().descriptor)
        // Nullable, so an explicit null list is accepted, but the key itself is still required by
        // the mask check in deserialize.
        element("translations", translationsSerializer.nullable.descriptor)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Position n must hold the serializer for descriptor element n; index 13 is the nullable
        // list serializer.
        return arrayOf(Int.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), String.serializer(), String.serializer(), String.serializer(), Int.serializer(), Int.serializer(), translationsSerializer.nullable)
    }
    override fun deserialize(decoder: Decoder): GetEpisodesSavesEpisode {
        // The primitive defaults never reach the result, because a missing key fails the mask
        // check; the three string holders start null and are unwrapped only after every bit is
        // confirmed.
        var id: Int = 0
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var number: Int = 0
        var season: Int = 0
        var animeId: Int = 0
        var serialId: Int = 0
        var title: String? = null
        var description: String? = null
        var picture: String? = null
        var lastThumbIndex: Int = 0
        var duration: Int = 0
        var translations: List<GetEpisodesSavesTranslation>? = null
        // Every element read goes through inputClassDesc, and endStructure must follow once
        // DECODE_DONE ends the loop.
        val inputClassDesc: CompositeDecoder = decoder.beginStructure(descriptor)
        var cont: Boolean = true
        var seen: Int = 0
        while (cont) {
            // Indices arrive in input order, not index order, so each branch works whatever order
            // the keys come in. Any value other than 0 to 13 or DECODE_DONE throws
            // UnknownFieldException.
            val i: Int = inputClassDesc.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> cont = false
                // Index n sets bit 2^n, so ID sets 1 and translations sets 8192. If an Int key
                // repeats, the later value overwrites the earlier one.
                0 -> { seen = (seen or 1)
                    id = inputClassDesc.decodeIntElement(descriptor, 0)
                }
                1 -> { seen = (seen or 2)
                    // The current value is passed as the previous value; on a first read it is
                    // null.
                    createdAt = inputClassDesc.decodeNullableSerializableElement(descriptor, 1, String.serializer(), createdAt)
                }
                2 -> { seen = (seen or 4)
                    updatedAt = inputClassDesc.decodeNullableSerializableElement(descriptor, 2, String.serializer(), updatedAt)
                }
                3 -> { seen = (seen or 8)
                    deletedAt = inputClassDesc.decodeNullableSerializableElement(descriptor, 3, String.serializer(), deletedAt)
                }
                4 -> { seen = (seen or 16)
                    number = inputClassDesc.decodeIntElement(descriptor, 4)
                }
                5 -> { seen = (seen or 32)
                    season = inputClassDesc.decodeIntElement(descriptor, 5)
                }
                6 -> { seen = (seen or 64)
                    animeId = inputClassDesc.decodeIntElement(descriptor, 6)
                }
                7 -> { seen = (seen or 128)
                    serialId = inputClassDesc.decodeIntElement(descriptor, 7)
                }
                8 -> { seen = (seen or 256)
                    title = inputClassDesc.decodeStringElement(descriptor, 8)
                }
                9 -> { seen = (seen or 512)
                    description = inputClassDesc.decodeStringElement(descriptor, 9)
                }
                10 -> { seen = (seen or 1024)
                    picture = inputClassDesc.decodeStringElement(descriptor, 10)
                }
                11 -> { seen = (seen or 2048)
                    lastThumbIndex = inputClassDesc.decodeIntElement(descriptor, 11)
                }
                12 -> { seen = (seen or 4096)
                    duration = inputClassDesc.decodeIntElement(descriptor, 12)
                }
                13 -> { seen = (seen or 8192)
                    // Uses the shared lazy list serializer. A null input leaves translations null,
                    // and a list decodes each entry with GetEpisodesSavesTranslation's serializer.
                    translations = inputClassDesc.decodeNullableSerializableElement(descriptor, 13, translationsSerializer, translations)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // Closes the structure before validation, so the mask check runs only on fully consumed
        // input.
        inputClassDesc.endStructure(descriptor)
        // All fourteen elements are required
        if (16383 != (seen and 0x3fff)) {
            // 16383 is 2^14 - 1, one bit per element. Example: input without "translations" leaves
            // seen at 8191, so the check fails and the exception reports that element as missing,
            // even though its type is nullable.
            throwMissingFieldException(seen, 16383, descriptor)
        }
        // The !! on title, description and picture cannot fail here, because bits 256, 512 and
        // 1024 passed the check and decodeStringElement returns a non-null String.
        return GetEpisodesSavesEpisode(id, createdAt, updatedAt, deletedAt, number, season, animeId, serialId, title!!, description!!, picture!!, lastThumbIndex, duration, translations)
    }
    /**
     * Hands all fourteen elements to the encoder in index order, null ones included; whether a
     * null is actually written is up to the format.
     */
    override fun serialize(encoder: Encoder, obj: GetEpisodesSavesEpisode) {
        val outputClassDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(outputClassDesc)
        output.encodeIntElement(outputClassDesc, 0, obj.ID)
        output.encodeNullableSerializableElement(outputClassDesc, 1, String.serializer(), obj.CreatedAt)
        output.encodeNullableSerializableElement(outputClassDesc, 2, String.serializer(), obj.UpdatedAt)
        output.encodeNullableSerializableElement(outputClassDesc, 3, String.serializer(), obj.DeletedAt)
        output.encodeIntElement(outputClassDesc, 4, obj.number)
        output.encodeIntElement(outputClassDesc, 5, obj.season)
        output.encodeIntElement(outputClassDesc, 6, obj.anime_id)
        output.encodeIntElement(outputClassDesc, 7, obj.serial_id)
        output.encodeStringElement(outputClassDesc, 8, obj.title)
        output.encodeStringElement(outputClassDesc, 9, obj.description)
        output.encodeStringElement(outputClassDesc, 10, obj.picture)
        output.encodeIntElement(outputClassDesc, 11, obj.last_thumb_index)
        output.encodeIntElement(outputClassDesc, 12, obj.duration)
        output.encodeNullableSerializableElement(outputClassDesc, 13, translationsSerializer, obj.translations)
        output.endStructure(descriptor)
    }
}
