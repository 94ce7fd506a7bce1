/*
 * Converts GetAnimeVideosLinks to and from any kotlinx.serialization format by hand, in the same
 * shape the serialization plugin produces. The descriptor fixes index 0 for kodik and index 1 for
 * worldArt. childSerializers, the decode branches and the encode calls all rely on those same
 * indices. Decoding accepts elements in whatever order the decoder yields them and sets one bit in
 * readMask for each index it sees. It builds the object only if both bits are set.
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

public object GetAnimeVideosLinksSerializer : GeneratedSerializer<GetAnimeVideosLinks> {
    override val descriptor: SerialDescriptor
    get() = pluginDescriptor

    /**
     * The order of addElement calls defines the indices. Both elements are marked non-optional, so
     * a missing key fails decoding even though the property accepts null.
     */
    private val pluginDescriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.VideosService.GetAnimeVideosLinks", this, 2).apply {
                 addElement("kodik", false)
                 addElement("worldArt", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): GetAnimeVideosLinks {
        val desc = descriptor
        val inputDecoder = decoder.beginStructure(desc)
        var value_kodik: String? = null
        var value_worldArt: String? = null
        var readMask = 0
        // Loops until the decoder reports DECODE_DONE. A repeated key is decoded again over the
        // earlier value and sets the same bit again.
        loop@ while (true) {

            when(val index = inputDecoder.decodeElementIndex(desc)) {
                0 -> { value_kodik = inputDecoder.decodeNullableSerializableElement(desc, 0, StringSerializer, value_kodik)
                readMask = readMask or 0b00000001
                 }
                1 -> { value_worldArt = inputDecoder.decodeNullableSerializableElement(desc, 1, StringSerializer, value_worldArt)
                readMask = readMask or 0b00000010
                 }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        inputDecoder.endStructure(desc)
        // both elements are required
        if ((readMask and 3) != 3) {
            // Example: input holding only kodik leaves readMask at 0b01, and 1 and 3 gives 1, not
            // 3, so worldArt is reported as missing.
            throwMissingFieldException(readMask, 3, descriptor)
        }
        return GetAnimeVideosLinks(
            kodik = value_kodik,
            worldArt = value_worldArt,
        )
    }

    override fun serialize(encoder: Encoder, value: GetAnimeVideosLinks) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Both elements are always written, nulls included, so the output carries both keys and
        // passes the required-field check when it is decoded again.
        output.encodeNullableSerializableElement(desc, 0, StringSerializer, value.kodik)
        output.encodeNullableSerializableElement(desc, 1, StringSerializer, value.worldArt)
        output.endStructure(desc)
    }

}
