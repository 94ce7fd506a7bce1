/*
 * Holds one video entry: episode and season numbers, a nested translation and links object, a UHD
 * flag, a picture, a title, and watch and like counts. GetAnimeVideosSerializer decodes and
 * encodes it. Every field is nullable, and equals, hashCode and toString are written out by hand
 * over all nine fields, so two entries are equal exactly when each pair of fields matches.
 */
package app.videos

import kotlinx.serialization.Serializable

@Serializable(with = GetAnimeVideosSerializer::class)
public class GetAnimeVideos(
    val episode: Int?,
    val season: Int?,
    val translation: GetAnimeVideosTranslation?,
    val links: GetAnimeVideosLinks?,
    val hasUhd: Boolean?,
    val picture: String?,
    val title: String?,
    val watches: Int?,
    val likes: Int?,
) {
    companion object {}
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAnimeVideos) return false

        if (episode != other.episode) return false
        if (season != other.season) return false
        if (translation != other.translation) return false
        if (links != other.links) return false
        if (hasUhd != other.hasUhd) return false
        if (picture != other.picture) return false
        if (title != other.title) return false
        if (watches != other.watches) return false
        if (likes != other.likes) return false

        return true
    }

    /**
     * Folds the fields in declaration order as 31 * result + fieldHash, using 0 for null, so
     * entries that are equal under equals always hash alike; a new field must be added to both
     * methods.
     */
    override fun hashCode(): Int {
        var result = episode?.hashCode() ?: 0
        result = 31 * result + (season?.hashCode() ?: 0)
        result = 31 * result + (translation?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + (hasUhd?.hashCode() ?: 0)
        result = 31 * result + (picture?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (watches?.hashCode() ?: 0)
        result = 31 * result + (likes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetAnimeVideos(episode=$episode, season=$season, translation=$translation, links=$links, has_uhd=$hasUhd, picture=$picture, title=$title, watches=$watches, likes=$likes)"
    }
 }
