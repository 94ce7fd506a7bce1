/*
 * Serializable record of an episode source's fields; only uploader and available_time may be null.
 */
package app.anime.source

import kotlinx.serialization.Serializable

@Serializable
data class GetVideosFromBrilaDorSource(
    val anime_id: Int,
    val episode: Int,
    val translation: String,
    val quality: Int,
    val src: String,
    val only_sub: Boolean,
    val uploader: String?,
    val available_time: Int?,
)
