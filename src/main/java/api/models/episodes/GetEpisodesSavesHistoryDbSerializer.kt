/*
 * Converts GetEpisodesSavesHistoryDb to and from a kotlinx.serialization format as two nullable
 * nested objects, a history entry and a GetAnimeInfo. The descriptor assigns them indices 0 and 1,
 * and childSerializers, deserialize, serialize and the constructor call all follow that order.
 * deserialize loops over whatever indices the decoder yields, delegates each element to that
 * type's own serializer, and fails unless both keys were present. serialize writes history, then
 * anime.
 */
package api.models.episodes

import anime.models.GetAnimeInfo
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object GetEpisodesSavesHistoryDbSerializer : GeneratedSerializer<GetEpisodesSavesHistoryDb> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.brilador.ruanitype.api.Models.EpisodesService.get.GetEpisodesSavesHistoryDb") {
        // Both entries are nullable, so null values are accepted, yet the mask check below still
        // requires each key.
        element("history", GetEpisodesSavesHistoryObj.serializer().nullable.descriptor)
        element("anime", GetAnimeInfo.serializer().nullable.descriptor)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(GetEpisodesSavesHistoryObj.serializer().nullable, GetAnimeInfo.serializer().nullable)
    }
    override fun deserialize(decoder: Decoder): GetEpisodesSavesHistoryDb {
        var history: GetEpisodesSavesHistoryObj? = null
        var anime: GetAnimeInfo? = null
        val inputClassDesc: CompositeDecoder = decoder.beginStructure(descriptor)
        var cont: Boolean = true
        var seen: Int = 0
        while (cont) {
            // Any index other than 0, 1 or DECODE_DONE ends decoding with UnknownFieldException.
            val i: Int = inputClassDesc.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> { seen = (seen or 1)
                    // The current value is passed as the previous value for the nested decode; on
                    // a first read it is null.
                    history = inputClassDesc.decodeNullableSerializableElement(descriptor, 0, GetEpisodesSavesHistoryObj.serializer(), history)
                }
                1 -> { seen = (seen or 2)
                    anime = inputClassDesc.decodeNullableSerializableElement(descriptor, 1, GetAnimeInfo.serializer(), anime)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        inputClassDesc.endStructure(descriptor)
        // Both elements are required
        if (3 != (seen and 3)) {
            // Mask 3 covers bits 1 and 2. Example: input with only "history" gives seen 1, so 1 !=
            // 3 and the exception names "anime" as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return GetEpisodesSavesHistoryDb(history, anime)
    }
    override fun serialize(encoder: Encoder, obj: GetEpisodesSavesHistoryDb) {
        val outputClassDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(outputClassDesc)
        // Null values are handed to the encoder as nulls rather than skipped here, and each nested
        // object is written by the same serializer used to read it.
        output.encodeNullableSerializableElement(outputClassDesc, 0, GetEpisodesSavesHistoryObj.serializer(), obj.history)
        output.encodeNullableSerializableElement(outputClassDesc, 1, GetAnimeInfo.serializer(), obj.anime)
        output.endStructure(descriptor)
    }
}
