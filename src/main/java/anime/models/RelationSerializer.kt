/*
 * Converts Relation to and from a four-element structure with kotlinx.serialization, using the
 * wire names ID, source_id, title and to_anime_id at indices 0 to 3. Both deserialize and
 * serialize address elements by those indices, and childSerializers lists them in the same order.
 * The descriptor, both methods and that list must therefore change together. Decoding rejects any
 * structure that lacks one of the four elements.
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
object RelationSerializer : GeneratedSerializer<Relation> {

    /**
     * Both identifiers are Long elements. All four elements are required, and none is nullable.
     */
    override val descriptor = buildClassSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.Relation") {
        element("ID", Long.serializer().descriptor, isOptional = false)
        element("source_id", String.serializer().descriptor, isOptional = false)
        element("title", String.serializer().descriptor, isOptional = false)
        element("to_anime_id", Long.serializer().descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),   // ID
        String.serializer(), // source_id
        String.serializer(), // title
        Long.serializer(),   // to_anime_id
    )

    override fun deserialize(decoder: Decoder): Relation {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var id = 0L
        var sourceId: String? = null
        var title: String? = null
        var toAnimeId = 0L
        // Reading index i sets bit 1 shl i in seen, so reading all four gives 0xf. A value of -1
        // ends the loop, and any index above 3 throws UnknownFieldException.
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    id = dec.decodeLongElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    sourceId = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    title = dec.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    toAnimeId = dec.decodeLongElement(descriptor, 3)
                    seen = seen or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // All four fields are required.
        if ((seen and 0xf) != 0xf) throwMissingFieldException(seen, 0xf, descriptor)
        // Example: a record with no title leaves seen at 0xb, not 0xf, so the mask check throws
        // before this point. After the check passes, sourceId and title have both been assigned,
        // so the !! operators do not fail.
        return Relation(
            ID = id,
            source_id = sourceId!!,
            title = title!!,
            to_anime_id = toAnimeId,
        )
    }

    /**
     * Writes the four elements in index order under their wire names. endStructure closes the
     * structure that beginStructure opened and must come last.
     */
    override fun serialize(encoder: Encoder, value: Relation) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.ID)
        composite.encodeStringElement(descriptor, 1, value.source_id)
        composite.encodeStringElement(descriptor, 2, value.title)
        composite.encodeLongElement(descriptor, 3, value.to_anime_id)
        composite.endStructure(descriptor)
    }
}
