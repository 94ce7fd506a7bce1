/*
 * Records a watch position: a Long anime ID, an episode number, a translation name, an integer
 * time and a paused flag. Wire names are set by @SerialName. WatchDataSerializer decodes the five
 * fields, tracks which it saw in a bit mask, and passes the mask to the secondary constructor.
 * That constructor throws unless all five are present. toString prints the wire names instead of
 * the Kotlin property names.
 */
package syrarel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = WatchDataSerializer::class)
public data class WatchData(
    @SerialName("anime_id")
    val animeId: Long,
    val episode: Int,
    val translation: String,
    val time: Int,
    @SerialName("is_paused")
    val isPaused: Boolean,
) {
    /**
     * Bits are 0x1 for anime_id, 0x2 for episode, 0x4 for translation, 0x8 for time and 0x10 for
     * is_paused. If is_paused is missing, the mask is 0xf, and 0xf and 0x1f differs from 0x1f, so
     * construction throws.
     */
    public constructor(
        seenMask: Int,
        animeId: Long,
        episode: Int,
        translation: String,
        time: Int,
        isPaused: Boolean,
    ) : this(animeId, episode, translation, time, isPaused) {
        // Every field is required.
        if (0x1f != (seenMask and 0x1f)) {
            throwMissingFieldException(seenMask, 0x1f, WatchDataSerializer.descriptor)
        }
    }

    override fun toString(): String =
        "WatchData(anime_id=$animeId, episode=$episode, translation=$translation, time=$time, is_paused=$isPaused)"
}
