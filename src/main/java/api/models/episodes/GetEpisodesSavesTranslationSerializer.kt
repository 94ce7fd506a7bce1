/*
 * Converts GetEpisodesSavesTranslation, an ID plus an optional GetAnimeVideosTranslation, to and
 * from kotlinx.serialization formats using a two-element descriptor. deserialize loops over the
 * elements the decoder reports and hands the nested translation to
 * GetAnimeVideosTranslationSerializer. serialize writes ID, then translation. The list serializer
 * in GetEpisodesSavesHistoryEpisode's companion wraps this object, so every entry in an episode's
 * translations list passes through here.
 */
package api.models.episodes

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import app.videos.GetAnimeVideosTranslation
import app.videos.GetAnimeVideosTranslationSerializer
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
    GeneratedSerializer<GetEpisodesSavesTranslation> {
    /**
     * Declares two elements, indexes 0 and 1, which childSerializers, deserialize and serialize
     * all use in the same order.
     */
    override val descriptor: SerialDescriptor =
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
            GetAnimeVideosTranslationSerializer.nullable,
        )

    override fun deserialize(decoder: Decoder): GetEpisodesSavesTranslation {
        val dec = decoder.beginStructure(
            descriptor,
        )
        var bitField0 = 0
        var local0 = 0
        var local1: GetAnimeVideosTranslation? = null
        var loop = true

        while (loop) {
            // Stops on -1; any index other than 0 or 1 throws UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> {
                    loop = false
                }

                0 -> {
                    local0 = dec.decodeIntElement(descriptor, 0)
                    bitField0 = bitField0 or 0x0001
                }

                1 -> {
                    // GetAnimeVideosTranslationSerializer handles the nested object; a JSON null yields a null
                    // translation.
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, GetAnimeVideosTranslationSerializer, local1)
                    bitField0 = bitField0 or 0x0002
                }

                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Arguments are positional: ID first, then translation.
        return GetEpisodesSavesTranslation(
            local0,
            local1,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: GetEpisodesSavesTranslation,
    ) {
        val v = value
        val enc = encoder.beginStructure(
            descriptor,
        )
        // The property read here is id, while the descriptor names the element ID, so the
        // serialized key is ID whatever the property is called.
        enc.encodeIntElement(descriptor, 0, v.id)
        enc.encodeNullableSerializableElement(descriptor, 1, GetAnimeVideosTranslationSerializer, v.translation)
        enc.endStructure(descriptor)
    }
}
