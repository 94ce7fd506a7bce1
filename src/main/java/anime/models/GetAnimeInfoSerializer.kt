/*
 * Converts GetAnimeInfo to and from any kotlinx.serialization format as a structure of 29 required
 * elements. The descriptor fixes each element's name and index, and childSerializers, deserialize
 * and serialize all address elements by those same indices. Reading gathers values into locals in
 * whatever order the decoder supplies them and records a bitmask of seen indices. It hands both to
 * GetAnimeInfo's mask-checking constructor. Writing emits every element in index order. The list
 * serializers come from GetAnimeInfo.lazyChildSerializers, so that array, this descriptor and the
 * constructor's parameter order must change together.
 */
package anime.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The casts are unchecked because lazyChildSerializers stores KSerializer<*>. It is cast to
 * KSerializer<Any> for the nullable wrapper and the encode and decode calls, and each decoded
 * value is cast back to its typed list.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object GetAnimeInfoSerializer : GeneratedSerializer<GetAnimeInfo> {

    /**
     * The element count 29 must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.GetAnimeInfo", this, 29).apply {
            // Each addElement call takes the next index, starting at 0. false marks the element as
            // not optional, which is why GetAnimeInfo demands all 29 bits in the mask.
            this.addElement("id", false)
            this.addElement("titles", false)
            this.addElement("description", false)
            this.addElement("kind", false)
            this.addElement("score", false)
            this.addElement("status", false)
            this.addElement("rating", false)
            this.addElement("episodes", false)
            this.addElement("episodes_aired", false)
            this.addElement("episode_duration", false)
            this.addElement("aired_on", false)
            this.addElement("released_on", false)
            this.addElement("next_episode_at", false)
            this.addElement("season", false)
            this.addElement("poster", false)
            // Indices 15, 16 and 17 are lists whose serializers sit in the same slots of
            // lazyChildSerializers.
            this.addElement("genres", false)
            this.addElement("studios", false)
            this.addElement("contributors", false)
            this.addElement("countries", false)
            this.addElement("licensors", false)
            this.addElement("banned", false)
            this.addElement("in_rotate", false)
            this.addElement("uhd", false)
            this.addElement("season_number", false)
            this.addElement("kp_id", false)
            // Indices 25 to 28 are the remaining list elements, also served from the matching
            // lazyChildSerializers slots.
            this.addElement("screens", false)
            this.addElement("videos", false)
            this.addElement("relations", false)
            this.addElement("similar", false)
        }

    /**
     * Returns the serializer for each element index, in descriptor order. Only titles and the
     * seven lists are wrapped in nullable, so an explicit null is accepted for them alone. Strings
     * and primitives must carry a value.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Long.serializer(),
            TitlesSerializer.nullable,
            String.serializer(),
            String.serializer(),
            Float.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            (GetAnimeInfo.lazyChildSerializers[15]!!.value as KSerializer<Any>).nullable,
            (GetAnimeInfo.lazyChildSerializers[16]!!.value as KSerializer<Any>).nullable,
            (GetAnimeInfo.lazyChildSerializers[17]!!.value as KSerializer<Any>).nullable,
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Int.serializer(),
            Long.serializer(),
            (GetAnimeInfo.lazyChildSerializers[25]!!.value as KSerializer<Any>).nullable,
            (GetAnimeInfo.lazyChildSerializers[26]!!.value as KSerializer<Any>).nullable,
            (GetAnimeInfo.lazyChildSerializers[27]!!.value as KSerializer<Any>).nullable,
            (GetAnimeInfo.lazyChildSerializers[28]!!.value as KSerializer<Any>).nullable
        )
    }

    /**
     * Reads one structure and returns a GetAnimeInfo. It throws if any element is missing or if an
     * index outside the descriptor arrives.
     */
    override fun deserialize(decoder: Decoder): GetAnimeInfo {
        val composite = decoder.beginStructure(descriptor)

        // Bit i is set when element i is read. For example, index 9 sets 512, which is 1 shl 9.
        // All 29 bits together give the value GetAnimeInfo checks.
        var seen = 0

        // These starting values only stand until their element is read. If an element never
        // arrives, its bit stays clear and the constructor throws, so these defaults never end up
        // in a result.
        var id = 0L
        var titles: Titles? = null
        var description: String? = null
        var kind: String? = null
        var score = 0f
        var status: String? = null
        var rating: String? = null
        var episodes = 0
        var episodesAired = 0
        var episodeDuration = 0
        var airedOn: String? = null
        var releasedOn: String? = null
        var nextEpisodeAt: String? = null
        var season: String? = null
        var poster: String? = null

        var genres: List<Genre>? = null
        var studios: List<Studio>? = null
        var contributors: List<Contributor>? = null

        var countries: String? = null
        var licensors: String? = null
        var banned: String? = null

        var inRotate = false
        var uhd = false

        var seasonNumber = 0
        var kpId = 0L

        var screens: List<Screen>? = null
        var videos: List<Video>? = null
        var relations: List<Relation>? = null
        var similar: List<Similar>? = null

        // The decoder chooses the order, so elements can arrive in any sequence, and the loop runs
        // until DECODE_DONE.
        var decoding = true
        while (decoding) {
            val index = composite.decodeElementIndex(descriptor)

            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    decoding = false
                }
                0 -> {
                    // Setting a bit that is already set leaves seen unchanged, so a repeated key
                    // here just overwrites the earlier value.
                    id = composite.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The current titles value is passed in as the previous value for this
                    // element. An explicit null stores null and still sets bit 2.
                    titles = composite.decodeNullableSerializableElement(descriptor, 1, TitlesSerializer, titles)
                    seen = seen or 2
                }
                2 -> {
                    description = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    kind = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    score = composite.decodeFloatElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    status = composite.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    rating = composite.decodeStringElement(descriptor, 6)
                    seen = seen or 64
                }
                7 -> {
                    episodes = composite.decodeIntElement(descriptor, 7)
                    seen = seen or 128
                }
                8 -> {
                    episodesAired = composite.decodeIntElement(descriptor, 8)
                    seen = seen or 256
                }
                9 -> {
                    episodeDuration = composite.decodeIntElement(descriptor, 9)
                    seen = seen or 512
                }
                10 -> {
                    airedOn = composite.decodeStringElement(descriptor, 10)
                    seen = seen or 1024
                }
                11 -> {
                    releasedOn = composite.decodeStringElement(descriptor, 11)
                    seen = seen or 2048
                }
                12 -> {
                    nextEpisodeAt = composite.decodeStringElement(descriptor, 12)
                    seen = seen or 4096
                }
                13 -> {
                    season = composite.decodeStringElement(descriptor, 13)
                    seen = seen or 8192
                }
                14 -> {
                    poster = composite.decodeStringElement(descriptor, 14)
                    seen = seen or 16384
                }
                15 -> {
                    // Reads through the shared lazy list serializer in slot 15 and casts the
                    // result back to List<Genre>?. A null list still counts as seen, setting
                    // 32768, which is 1 shl 15.
                    genres = composite.decodeNullableSerializableElement(descriptor, 15, GetAnimeInfo.lazyChildSerializers[15]!!.value as KSerializer<Any>, genres) as List<Genre>?
                    seen = seen or 32768
                }
                16 -> {
                    studios = composite.decodeNullableSerializableElement(descriptor, 16, GetAnimeInfo.lazyChildSerializers[16]!!.value as KSerializer<Any>, studios) as List<Studio>?
                    seen = seen or 65536
                }
                17 -> {
                    contributors = composite.decodeNullableSerializableElement(descriptor, 17, GetAnimeInfo.lazyChildSerializers[17]!!.value as KSerializer<Any>, contributors) as List<Contributor>?
                    seen = seen or 131072
                }
                18 -> {
                    countries = composite.decodeStringElement(descriptor, 18)
                    seen = seen or 262144
                }
                19 -> {
                    licensors = composite.decodeStringElement(descriptor, 19)
                    seen = seen or 524288
                }
                20 -> {
                    banned = composite.decodeStringElement(descriptor, 20)
                    seen = seen or 1048576
                }
                21 -> {
                    inRotate = composite.decodeBooleanElement(descriptor, 21)
                    seen = seen or 2097152
                }
                22 -> {
                    uhd = composite.decodeBooleanElement(descriptor, 22)
                    seen = seen or 4194304
                }
                23 -> {
                    seasonNumber = composite.decodeIntElement(descriptor, 23)
                    seen = seen or 8388608
                }
                24 -> {
                    // kp_id is the last primitive element: bit 24, value 16777216.
                    kpId = composite.decodeLongElement(descriptor, 24)
                    seen = seen or 16777216
                }
                25 -> {
                    // The last four elements repeat the list pattern, with bits 25 to 28
                    // completing the full mask 536870911.
                    screens = composite.decodeNullableSerializableElement(descriptor, 25, GetAnimeInfo.lazyChildSerializers[25]!!.value as KSerializer<Any>, screens) as List<Screen>?
                    seen = seen or 33554432
                }
                26 -> {
                    videos = composite.decodeNullableSerializableElement(descriptor, 26, GetAnimeInfo.lazyChildSerializers[26]!!.value as KSerializer<Any>, videos) as List<Video>?
                    seen = seen or 67108864
                }
                27 -> {
                    relations = composite.decodeNullableSerializableElement(descriptor, 27, GetAnimeInfo.lazyChildSerializers[27]!!.value as KSerializer<Any>, relations) as List<Relation>?
                    seen = seen or 134217728
                }
                28 -> {
                    similar = composite.decodeNullableSerializableElement(descriptor, 28, GetAnimeInfo.lazyChildSerializers[28]!!.value as KSerializer<Any>, similar) as List<Similar>?
                    seen = seen or 268435456
                }
                else -> {
                    // Any index other than DECODE_DONE and 0 to 28 aborts decoding instead of
                    // being skipped.
                    throw UnknownFieldException(index)
                }
            }
        }

        // The structure is closed before construction. A missing-field error is therefore raised
        // only after the whole input structure has been consumed.
        composite.endStructure(descriptor)

        // seen goes first so the constructor can verify the mask before it unwraps the nullable
        // string locals with !!.
        return GetAnimeInfo(
            seen,
            id,
            titles,
            description,
            kind,
            score,
            status,
            rating,
            episodes,
            episodesAired,
            episodeDuration,
            airedOn,
            releasedOn,
            nextEpisodeAt,
            season,
            poster,
            genres,
            studios,
            contributors,
            countries,
            licensors,
            banned,
            inRotate,
            uhd,
            seasonNumber,
            kpId,
            screens,
            videos,
            relations,
            similar
        )
    }

    /**
     * Writes every element in index order with none omitted. titles and the lists go through
     * nullable encoding, so a null property is written as null. The strings are non-null by their
     * property types.
     */
    override fun serialize(encoder: Encoder, value: GetAnimeInfo) {
        val composite = encoder.beginStructure(descriptor)

        composite.encodeLongElement(descriptor, 0, value.id)
        composite.encodeNullableSerializableElement(descriptor, 1, TitlesSerializer, value.titles)
        composite.encodeStringElement(descriptor, 2, value.description)
        composite.encodeStringElement(descriptor, 3, value.kind)
        composite.encodeFloatElement(descriptor, 4, value.score)
        composite.encodeStringElement(descriptor, 5, value.status)
        composite.encodeStringElement(descriptor, 6, value.rating)
        composite.encodeIntElement(descriptor, 7, value.episodes)
        composite.encodeIntElement(descriptor, 8, value.episodes_aired)
        composite.encodeIntElement(descriptor, 9, value.episode_duration)
        composite.encodeStringElement(descriptor, 10, value.aired_on)
        composite.encodeStringElement(descriptor, 11, value.released_on)
        composite.encodeStringElement(descriptor, 12, value.next_episode_at)
        composite.encodeStringElement(descriptor, 13, value.season)
        composite.encodeStringElement(descriptor, 14, value.poster)
        // Slots 15 to 17 and 25 to 28 of lazyChildSerializers must hold list serializers, or the
        // !! in these calls throws.
        composite.encodeNullableSerializableElement(descriptor, 15, GetAnimeInfo.lazyChildSerializers[15]!!.value as KSerializer<Any>, value.genres)
        composite.encodeNullableSerializableElement(descriptor, 16, GetAnimeInfo.lazyChildSerializers[16]!!.value as KSerializer<Any>, value.studios)
        composite.encodeNullableSerializableElement(descriptor, 17, GetAnimeInfo.lazyChildSerializers[17]!!.value as KSerializer<Any>, value.contributors)
        composite.encodeStringElement(descriptor, 18, value.countries)
        composite.encodeStringElement(descriptor, 19, value.licensors)
        composite.encodeStringElement(descriptor, 20, value.banned)
        composite.encodeBooleanElement(descriptor, 21, value.in_rotate)
        composite.encodeBooleanElement(descriptor, 22, value.uhd)
        composite.encodeIntElement(descriptor, 23, value.season_number)
        composite.encodeLongElement(descriptor, 24, value.kp_id)
        composite.encodeNullableSerializableElement(descriptor, 25, GetAnimeInfo.lazyChildSerializers[25]!!.value as KSerializer<Any>, value.screens)
        composite.encodeNullableSerializableElement(descriptor, 26, GetAnimeInfo.lazyChildSerializers[26]!!.value as KSerializer<Any>, value.videos)
        composite.encodeNullableSerializableElement(descriptor, 27, GetAnimeInfo.lazyChildSerializers[27]!!.value as KSerializer<Any>, value.relations)
        composite.encodeNullableSerializableElement(descriptor, 28, GetAnimeInfo.lazyChildSerializers[28]!!.value as KSerializer<Any>, value.similar)

        // Closes the structure opened above with the same descriptor, after all 29 elements are
        // written.
        composite.endStructure(descriptor)
    }
}
