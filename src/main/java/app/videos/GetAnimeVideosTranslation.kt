/*
 * Describes one translation of a video entry: its title, the this_anime_count number and a UHD
 * flag, all nullable. It is nested in GetAnimeVideos and handled by
 * GetAnimeVideosTranslationSerializer. Its equals and hashCode go field by field, so equal
 * translations hash alike.
 */
package app.videos

import kotlinx.serialization.Serializable

@Serializable(with = GetAnimeVideosTranslationSerializer::class)
public class GetAnimeVideosTranslation(
    val title: String?,
    val thisAnimeCount: Int?,
    val hasUhd: Boolean?,
) {
    companion object {}
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAnimeVideosTranslation) return false

        if (title != other.title) return false
        if (thisAnimeCount != other.thisAnimeCount) return false
        if (hasUhd != other.hasUhd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (thisAnimeCount?.hashCode() ?: 0)
        result = 31 * result + (hasUhd?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetAnimeVideosTranslation(title=$title, this_anime_count=$thisAnimeCount, has_uhd=$hasUhd)"
    }
 }
