package api.models.episodes

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GetEpisodesSavesTranslationSerializer :
    GeneratedSerializer<GetEpisodesSavesTranslationData> {
    override val descriptor =
        PluginGeneratedSerialDescriptor(
            "ru.brilador.ruanitype.api.Models.EpisodesService.get.GetEpisodesSavesTranslation",
            this,
            2,
        ).apply {
            addElement("ID", false)
            addElement("translation", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer(),
            TranslationSerializer.nullable,
        )

    override fun deserialize(decoder: Decoder): GetEpisodesSavesTranslationData {
        val dec = decoder.beginStructure(
            descriptor,
        )
        // The bits are set, but no presence check follows, so a missing key leaves ID at 0 and
        // translation at null.
        var bitField0 = 0
        var local0 = 0
        var local1: Translation? = null
        var loop = true

        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> {
                    loop = false
                }

                0 -> {
                    local0 = dec.decodeIntElement(descriptor, 0)
                    bitField0 = bitField0 or 0x0001
                }

                1 -> {
                    // TranslationSerializer handles the nested object; a JSON null yields a null
                    // translation.
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, TranslationSerializer, local1)
                    bitField0 = bitField0 or 0x0002
                }

                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Both fields come through unchecked, so an empty object decodes as ID 0 with no
        // translation.
        return GetEpisodesSavesTranslationData(
            local0,
            local1,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: GetEpisodesSavesTranslationData,
    ) {
        val v = value
        val enc = encoder.beginStructure(
            descriptor,
        )
        enc.encodeIntElement(descriptor, 0, v.id)
        enc.encodeNullableSerializableElement(descriptor, 1, TranslationSerializer, v.translation)
        enc.endStructure(descriptor)
    }
}
