/*
 * Converts GetAnimeVideos to and from any kotlinx.serialization format by hand. The descriptor
 * assigns indices 0 through 8. The translation and links elements are delegated to their own
 * serializers, so an entry nests two objects. Decoding records each element it sees as a bit in
 * readMask. Every element except title is required, even when its value may be null. A missing
 * title becomes an empty string, and encoding leaves out a title equal to the empty string unless
 * the format asks for defaults, so that value round-trips.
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

public object GetAnimeVideosSerializer : GeneratedSerializer<GetAnimeVideos> {
    override val descriptor: SerialDescriptor
    get() = pluginDescriptor

    /**
     * Serial names are the keys in encoded form, so the hasUhd property is stored under "has_uhd".
     * Only title is registered as optional, which matches the bit left out of the required mask
     * below.
     */
    private val pluginDescriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.VideosService.GetAnimeVideos", this, 9).apply {
                 addElement("episode", false)
                 addElement("season", false)
                 addElement("translation", false)
                 addElement("links", false)
                 addElement("has_uhd", false)
                 addElement("picture", false)
                 addElement("title", true)
                 addElement("watches", false)
                 addElement("likes", false)
            }

    /**
     * The order must match the descriptor indices: element 2 and element 3 defer to the nested
     * translation and links serializers, and each entry allows null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable,
        IntSerializer.nullable,
        GetAnimeVideosTranslationSerializer.nullable,
        GetAnimeVideosLinksSerializer.nullable,
        BooleanSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): GetAnimeVideos {
        val desc = descriptor
        val inputDecoder = decoder.beginStructure(desc)
        var value_episode: Int? = null
        var value_season: Int? = null
        var value_translation: GetAnimeVideosTranslation? = null
        var value_links: GetAnimeVideosLinks? = null
        var value_hasUhd: Boolean? = null
        var value_picture: String? = null
        var value_title: String? = null
        var value_watches: Int? = null
        var value_likes: Int? = null
        var readMask = 0
        // Each branch stores the element and sets the bit for its index. The current value is
        // passed as the previous value, so a key seen twice is decoded over the first reading.
        loop@ while (true) {

            when(val index = inputDecoder.decodeElementIndex(desc)) {
                0 -> { value_episode = inputDecoder.decodeNullableSerializableElement(desc, 0, IntSerializer, value_episode)
                readMask = readMask or 0b00000001
                 }
                1 -> { value_season = inputDecoder.decodeNullableSerializableElement(desc, 1, IntSerializer, value_season)
                readMask = readMask or 0b00000010
                 }
                2 -> { value_translation = inputDecoder.decodeNullableSerializableElement(desc, 2, GetAnimeVideosTranslationSerializer, value_translation)
                readMask = readMask or 0b00000100
                 }
                3 -> { value_links = inputDecoder.decodeNullableSerializableElement(desc, 3, GetAnimeVideosLinksSerializer, value_links)
                readMask = readMask or 0b00001000
                 }
                4 -> { value_hasUhd = inputDecoder.decodeNullableSerializableElement(desc, 4, BooleanSerializer, value_hasUhd)
                readMask = readMask or 0b00010000
                 }
                5 -> { value_picture = inputDecoder.decodeNullableSerializableElement(desc, 5, StringSerializer, value_picture)
                readMask = readMask or 0b00100000
                 }
                6 -> { value_title = inputDecoder.decodeNullableSerializableElement(desc, 6, StringSerializer, value_title)
                readMask = readMask or 0b01000000
                 }
                7 -> { value_watches = inputDecoder.decodeNullableSerializableElement(desc, 7, IntSerializer, value_watches)
                readMask = readMask or 0b10000000
                 }
                8 -> { value_likes = inputDecoder.decodeNullableSerializableElement(desc, 8, IntSerializer, value_likes)
                // 0b10000000_0 is binary 100000000 (the underscore is only a separator), that is
                // 256, the bit for index 8.
                readMask = readMask or 0b10000000_0
                 }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        inputDecoder.endStructure(desc)
        // every element except the optional "title" must have been read
        if ((readMask and 447) != 447) {
            // 447 is 0b110111111, every bit except 64 for title. For example, input without likes
            // and title gives readMask 1+2+4+8+16+32+128 = 191, and 191 and 447 = 191, so the call
            // reports likes; title alone is never required.
            throwMissingFieldException(readMask, 447, descriptor)
        }
        // The title is chosen by the title bit, not by the value. A title key present with null
        // stays null, and only an absent key yields the empty string.
        return GetAnimeVideos(
            episode = value_episode,
            season = value_season,
            translation = value_translation,
            links = value_links,
            hasUhd = value_hasUhd,
            picture = value_picture,
            // an absent title defaults to an empty string
            title = if ((readMask and 0b01000000) == 0) "" else value_title,
            watches = value_watches,
            likes = value_likes,
        )
    }

    override fun serialize(encoder: Encoder, value: GetAnimeVideos) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Elements are written in index order, and null values are written too, since every
        // element but title is required when decoding.
        output.encodeNullableSerializableElement(desc, 0, IntSerializer, value.episode)
        output.encodeNullableSerializableElement(desc, 1, IntSerializer, value.season)
        output.encodeNullableSerializableElement(desc, 2, GetAnimeVideosTranslationSerializer, value.translation)
        output.encodeNullableSerializableElement(desc, 3, GetAnimeVideosLinksSerializer, value.links)
        output.encodeNullableSerializableElement(desc, 4, BooleanSerializer, value.hasUhd)
        output.encodeNullableSerializableElement(desc, 5, StringSerializer, value.picture)
        var title: String? = value.title
        // Title is written when the format wants defaults or when it differs from the empty
        // default. A null title is written, because null != "". An empty title is skipped and
        // decodes back to "".
        if (output.shouldEncodeElementDefault(desc, 6) || title != "") output.encodeNullableSerializableElement(desc, 6, StringSerializer, title)
        output.encodeNullableSerializableElement(desc, 7, IntSerializer, value.watches)
        output.encodeNullableSerializableElement(desc, 8, IntSerializer, value.likes)
        output.endStructure(desc)
    }

}
