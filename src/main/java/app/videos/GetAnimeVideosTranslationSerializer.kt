/*
 * Converts GetAnimeVideosTranslation to and from any kotlinx.serialization format, and
 * GetAnimeVideosSerializer calls it for the nested translation element. The descriptor gives
 * indices 0 for title, 1 for this_anime_count and 2 for has_uhd, and the decode branches and
 * encode calls repeat them. Decoding accepts keys in any order and marks each one in readMask. The
 * object is built only when all three are present, though each may hold null. Encoding always
 * writes all three, so its output satisfies the same check.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.videos

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public object GetAnimeVideosTranslationSerializer : GeneratedSerializer<GetAnimeVideosTranslation> {
    override val descriptor: SerialDescriptor
    get() = pluginDescriptor

    /**
     * Serial names use snake case for the two multiword properties. None is optional, so an
     * omitted key is an error rather than defaulting to null.
     */
    private val pluginDescriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.VideosService.GetAnimeVideosTranslation", this, 3).apply {
                 addElement("title", false)
                 addElement("this_anime_count", false)
                 addElement("has_uhd", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        IntSerializer.nullable,
        BooleanSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): GetAnimeVideosTranslation {
        val desc = descriptor
        val inputDecoder = decoder.beginStructure(desc)
        var value_title: String? = null
        var value_thisAnimeCount: Int? = null
        var value_hasUhd: Boolean? = null
        var readMask = 0
        loop@ while (true) {

            // Branches map indices to fields. DECODE_DONE ends the loop, and an index outside 0 to
            // 2 stops decoding with UnknownFieldException.
            when(val index = inputDecoder.decodeElementIndex(desc)) {
                0 -> { value_title = inputDecoder.decodeNullableSerializableElement(desc, 0, StringSerializer, value_title)
                readMask = readMask or 0b00000001
                 }
                1 -> { value_thisAnimeCount = inputDecoder.decodeNullableSerializableElement(desc, 1, IntSerializer, value_thisAnimeCount)
                readMask = readMask or 0b00000010
                 }
                2 -> { value_hasUhd = inputDecoder.decodeNullableSerializableElement(desc, 2, BooleanSerializer, value_hasUhd)
                readMask = readMask or 0b00000100
                 }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        inputDecoder.endStructure(desc)
        // all three elements are required
        if ((readMask and 7) != 7) {
            // Example: input with title and has_uhd only gives readMask 0b101 = 5, and 5 and 7 =
            // 5, not 7, so this_anime_count is reported as missing.
            throwMissingFieldException(readMask, 7, descriptor)
        }
        return GetAnimeVideosTranslation(
            title = value_title,
            thisAnimeCount = value_thisAnimeCount,
            hasUhd = value_hasUhd,
        )
    }

    override fun serialize(encoder: Encoder, value: GetAnimeVideosTranslation) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Every element is written in index order, nulls included, so the output always holds all
        // three keys the decoder demands.
        output.encodeNullableSerializableElement(desc, 0, StringSerializer, value.title)
        output.encodeNullableSerializableElement(desc, 1, IntSerializer, value.thisAnimeCount)
        output.encodeNullableSerializableElement(desc, 2, BooleanSerializer, value.hasUhd)
        output.endStructure(desc)
    }

}
