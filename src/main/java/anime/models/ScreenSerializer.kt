/*
 * Converts Screen to and from a three-element structure with kotlinx.serialization: ID as a Long,
 * source_id as a nullable String and link as a String. Decoding accepts the elements in any order,
 * marks each one in a bit mask, and rejects the input unless all three were seen. Encoding writes
 * the three elements in index order.
 */
package anime.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ScreenSerializer : GeneratedSerializer<Screen> {

    /**
     * source_id is nullable but not optional, so its key must appear even when its value is null.
     * link can be neither null nor absent.
     */
    override val descriptor = buildClassSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.Screen") {
        element("ID", Long.serializer().descriptor, isOptional = false)
        element("source_id", String.serializer().nullable.descriptor, isOptional = false)
        element("link", String.serializer().descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        String.serializer().nullable,
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): Screen {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var id = 0L
        var sourceId: String? = null
        var link: String? = null
        // The loop ends on -1, and any index above 2 throws UnknownFieldException. Bits 0x1, 0x2
        // and 0x4 mark indices 0, 1 and 2.
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    id = dec.decodeLongElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    // The current sourceId is passed as the previous value. A null in the input
                    // yields null but still sets bit 0x2, so it counts as present.
                    sourceId = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), sourceId)
                    seen = seen or 0x2
                }
                2 -> {
                    link = dec.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // All three fields are required.
        if ((seen and 0x7) != 0x7) throwMissingFieldException(seen, 0x7, descriptor)
        // Example: input with only ID and link gives seen 0x5, not 0x7, so the mask check throws.
        // source_id is passed without !! because null is a valid value for it.
        return Screen(
            ID = id,
            source_id = sourceId,
            link = link!!,
        )
    }

    /**
     * A null source_id is written explicitly rather than left out, so re-decoding the output still
     * finds all three keys.
     */
    override fun serialize(encoder: Encoder, value: Screen) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.ID)
        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.source_id)
        composite.encodeStringElement(descriptor, 2, value.link)
        composite.endStructure(descriptor)
    }
}
