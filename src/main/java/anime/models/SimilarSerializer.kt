/*
 * Converts Similar to and from a two-element structure with kotlinx.serialization. The wire names
 * differ from the property names: "ID" maps to similarId and "to_anime_id" maps to toAnimeId. Both
 * deserialize and serialize match them by the indices 0 and 1.
 */
package anime.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SimilarSerializer : GeneratedSerializer<Similar> {

    /**
     * Renaming a Kotlin property does not change the wire format; only these element names do.
     * Both elements are required Longs.
     */
    override val descriptor = buildClassSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.Similar") {
        element("ID", Long.serializer().descriptor, isOptional = false)
        element("to_anime_id", Long.serializer().descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        Long.serializer(),
    )

    override fun deserialize(decoder: Decoder): Similar {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var similarId = 0L
        var toAnimeId = 0L
        // Bit 0x1 marks ID and bit 0x2 marks to_anime_id. A value of -1 ends the loop, and any
        // other index throws UnknownFieldException.
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    similarId = dec.decodeLongElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    toAnimeId = dec.decodeLongElement(descriptor, 1)
                    seen = seen or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Both fields are required.
        if ((seen and 0x3) != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
        // Example: input with only "ID" leaves seen at 0x1. The check against 0x3 then throws, and
        // no Similar is built.
        return Similar(
            similarId = similarId,
            toAnimeId = toAnimeId,
        )
    }

    /**
     * Writes both Longs under their wire names, so the output uses "ID" and "to_anime_id" rather
     * than similarId and toAnimeId.
     */
    override fun serialize(encoder: Encoder, value: Similar) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.similarId)
        composite.encodeLongElement(descriptor, 1, value.toAnimeId)
        composite.endStructure(descriptor)
    }
}
