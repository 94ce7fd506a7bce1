/*
 * Holds the decoded details of one anime in 29 properties, in the same order as element indices 0
 * to 28 of GetAnimeInfoSerializer. The serializer first reads values into local variables. It then
 * calls the secondary constructor with a bitmask of the elements it saw. That constructor checks
 * the mask and unwraps the nullable strings before it delegates to the primary constructor. The
 * companion's list serializers are read by index, so their positions must stay aligned with the
 * descriptor.
 */
package anime.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.LazyThreadSafetyMode

/**
 * Info about Anime
 */
@OptIn(InternalSerializationApi::class)
@Serializable(with = GetAnimeInfoSerializer::class)
data class GetAnimeInfo(

    val id: Long,
    val titles: Titles?,
    val description: String,
    val kind: String,
    val score: Float,
    val status: String,
    val rating: String,
    val episodes: Int,
    val episodes_aired: Int,
    val episode_duration: Int,
    val aired_on: String,
    val released_on: String,
    val next_episode_at: String,
    val season: String,
    val poster: String,
    val genres: List<Genre>?,
    val studios: List<Studio>?,
    val contributors: List<Contributor>?,
    val countries: String,
    val licensors: String,
    val banned: String,
    val in_rotate: Boolean,
    val uhd: Boolean,
    val season_number: Int,
    val kp_id: Long,

    val screens: List<Screen>?, val videos: List<Video>?, val relations: List<Relation>?, val similar: List<Similar>?

) {
    /**
     * seen is a bitmask where bit i is set once element i was decoded, as
     * GetAnimeInfoSerializer.deserialize builds it. Each !! is reached only after the mask check
     * passes. A set bit means decodeStringElement assigned a non-null String. titles and the seven
     * lists stay nullable because they may be decoded as null.
     */
    constructor(
        seen: Int,
        id: Long,
        titles: Titles?,
        description: String?,
        kind: String?,
        score: Float,
        status: String?,
        rating: String?,
        episodes: Int,
        episodes_aired: Int,
        episode_duration: Int,
        aired_on: String?,
        released_on: String?,
        next_episode_at: String?,
        season: String?,
        poster: String?,
        genres: List<Genre>?,
        studios: List<Studio>?,
        contributors: List<Contributor>?,
        countries: String?,
        licensors: String?,
        banned: String?,
        in_rotate: Boolean,
        uhd: Boolean,
        season_number: Int,
        kp_id: Long,
        screens: List<Screen>?,
        videos: List<Video>?,
        relations: List<Relation>?,
        similar: List<Similar>?
    ) : this(
        id.also {
            // every element is required; report missing ones before any field is read
            if (536870911 != (seen and 0x1fffffff)) {
                // 536870911 is 0x1fffffff, the low 29 bits, one per element. If only poster were
                // absent (index 14, bit value 16384), the masked value would be 536854527, and
                // this throws with the descriptor's field names.
                throwMissingFieldException(seen, 536870911, GetAnimeInfoSerializer.descriptor)
            }
        },
        titles,
        description!!,
        kind!!,
        score,
        status!!,
        rating!!,
        episodes,
        episodes_aired,
        episode_duration,
        aired_on!!,
        released_on!!,
        next_episode_at!!,
        season!!,
        poster!!,
        genres,
        studios,
        contributors,
        countries!!,
        licensors!!,
        banned!!,
        in_rotate,
        uhd,
        season_number,
        kp_id,
        screens,
        videos,
        relations,
        similar
    )

    companion object {
        // There is one slot per element index, 29 in all. Only the seven list elements (15 to 17
        // and 25 to 28) hold a serializer, so those slots are read with !!. PUBLICATION mode lets
        // racing first reads each build one, but every caller then sees the first stored value.
        @JvmField
        val lazyChildSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Genre.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Studio.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Contributor.serializer()) },
            null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Screen.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Video.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Relation.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Similar.serializer()) }
        )
    }
}
