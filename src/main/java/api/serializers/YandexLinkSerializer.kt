/*
 * Converts YandexLink by hand over a three-element descriptor whose elements are all plain
 * strings. Decoding records elements 0, 1 and 2 as bits 1, 2 and 4. It throws after endStructure
 * unless all three appear, and only then unwraps the locals; encoding writes the three strings in
 * index order.
 */
package api.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object YandexLinkSerializer : GeneratedSerializer<YandexLink>{

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.brilador.ruanitype.api.Models.UsersService.get.YandexLink",
        this,
        3
    ).apply {
        addElement("id", false)
        addElement("yandexId", false)
        addElement("yandexLogin", false)
    }

    /**
     * No entry is wrapped in nullable, matching the three non-null properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): YandexLink {
        val input = decoder.beginStructure(descriptor)
        var isDecode = true
        // Example: a record with id and yandexLogin but no yandexId gives seen = 5. Since 5 and 7
        // = 5, not 7, the exception is thrown before any !! runs.
        var seen = 0
        var id: String? = null
        var yandexId: String? = null
        var yandexLogin: String? = null
        while (isDecode) {
            when(val index = input.decodeElementIndex(descriptor)){
                CompositeDecoder.DECODE_DONE -> isDecode = false
                0 -> {
                    id = input.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    yandexId = input.decodeStringElement(descriptor, index)
                    seen = seen or 2
                }
                2 -> {
                    yandexLogin = input.decodeStringElement(descriptor, index)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure comes before the check, so the decoder finishes the object before a missing
        // element is reported.
        input.endStructure(descriptor)
        // every element is required
        if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)

        // Each !! is reached only with its bit set, and each bit is set only after
        // decodeStringElement returned a value.
        return YandexLink(
            id = id!!,
            yandexId = yandexId!!,
            yandexLogin = yandexLogin!!
        )
    }

    override fun serialize(encoder: Encoder, value: YandexLink) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.yandexId)
        output.encodeStringElement(descriptor, 2, value.yandexLogin)
        output.endStructure(descriptor)
    }
}
