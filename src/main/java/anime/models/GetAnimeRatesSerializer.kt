/*
 * Converts GetAnimeRates to and from a two-element structure, with avg at index 0 and stat at
 * index 1. Decoding collects both into locals along with a seen bitmask. It passes them to
 * GetAnimeRates's checking constructor, which throws if either element was absent. Encoding always
 * writes both in index order.
 */
package anime.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GetAnimeRatesSerializer : GeneratedSerializer<GetAnimeRates> {

    /**
     * Both elements are registered as not optional, matching the mask of 3 that GetAnimeRates
     * requires.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.GetAnimeRates", this, 2).apply {
            this.addElement("avg", false)
            this.addElement("stat", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Float.serializer(), StatSerializer)
    }

    override fun deserialize(decoder: Decoder): GetAnimeRates {
        val composite = decoder.beginStructure(descriptor)

        var avg = 0f

        var seen = 0

        var stat: Stat? = null

        var decoding = true
        while (decoding) {
            val index = composite.decodeElementIndex(descriptor)

            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    decoding = false
                }
                0 -> {
                    avg = composite.decodeFloatElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // stat goes through StatSerializer without a nullable wrapper, unlike
                    // GetAnimeInfo's nullable elements. Bit value 2 marks it as seen.
                    stat = composite.decodeSerializableElement(descriptor, 1, StatSerializer, stat)
                    seen = seen or 2
                }
                else -> {
                    // Indices other than 0, 1 and DECODE_DONE stop decoding with an error.
                    throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)

        // The defaults, 0f and null, only remain if an element was missing, and in that case the
        // mask check throws.
        return GetAnimeRates(
            seen,
            avg,
            stat
        )
    }

    override fun serialize(encoder: Encoder, value: GetAnimeRates) {
        val composite = encoder.beginStructure(descriptor)

        composite.encodeFloatElement(descriptor, 0, value.avg)
        composite.encodeSerializableElement(descriptor, 1, StatSerializer, value.stat)

        composite.endStructure(descriptor)
    }
}
