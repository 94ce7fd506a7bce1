/*
 * Converts GetVideoForAnimePlayer to and from any kotlinx.serialization format. It follows the
 * same pattern as the other serializers here: the descriptor fixes indices 0 to 2 for quality, src
 * and srcName. Decoding records each seen index in readMask and requires all three bits. Encoding
 * writes all three values, null or not. Unlike the other models, the serial names here match the
 * property names exactly, with no snake case.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public object GetVideoForAnimePlayerSerializer : GeneratedSerializer<GetVideoForAnimePlayer> {
    override val descriptor: SerialDescriptor
    get() = pluginDescriptor

    /**
     * The element order defines indices 0 to 2, and all elements are non-optional. A key present
     * with null is accepted, but an absent key is not.
     */
    private val pluginDescriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.VideosService.GetVideoForAnimePlayer", this, 3).apply {
                 addElement("quality", false)
                 addElement("src", false)
                 addElement("srcName", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): GetVideoForAnimePlayer {
        val desc = descriptor
        val inputDecoder = decoder.beginStructure(desc)
        var value_quality: String? = null
        var value_src: String? = null
        var value_srcName: String? = null
        var readMask = 0
        loop@ while (true) {

            // Elements may arrive in any order. Each sets its bit, and an index other than 0 to 2
            // or DECODE_DONE throws UnknownFieldException.
            when(val index = inputDecoder.decodeElementIndex(desc)) {
                0 -> { value_quality = inputDecoder.decodeNullableSerializableElement(desc, 0, StringSerializer, value_quality)
                readMask = readMask or 0b00000001
                 }
                1 -> { value_src = inputDecoder.decodeNullableSerializableElement(desc, 1, StringSerializer, value_src)
                readMask = readMask or 0b00000010
                 }
                2 -> { value_srcName = inputDecoder.decodeNullableSerializableElement(desc, 2, StringSerializer, value_srcName)
                readMask = readMask or 0b00000100
                 }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        inputDecoder.endStructure(desc)
        // all three elements are required
        if ((readMask and 7) != 7) {
            // Example: input holding only src gives readMask 0b010 = 2, and 2 and 7 = 2, so
            // quality and srcName are both reported as missing.
            throwMissingFieldException(readMask, 7, descriptor)
        }
        return GetVideoForAnimePlayer(
            quality = value_quality,
            src = value_src,
            srcName = value_srcName,
        )
    }

    override fun serialize(encoder: Encoder, value: GetVideoForAnimePlayer) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // All three elements are always written, nulls included, in the order the descriptor
        // defines.
        output.encodeNullableSerializableElement(desc, 0, StringSerializer, value.quality)
        output.encodeNullableSerializableElement(desc, 1, StringSerializer, value.src)
        output.encodeNullableSerializableElement(desc, 2, StringSerializer, value.srcName)
        output.endStructure(desc)
    }

}
