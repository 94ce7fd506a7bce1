/*
 * Holds the two nullable link strings of a video entry, kodik and worldArt, which
 * GetAnimeVideosLinksSerializer reads and writes; equals and hashCode compare the pair field by
 * field and treat two nulls as equal.
 */
package app.videos

import kotlinx.serialization.Serializable

@Serializable(with = GetAnimeVideosLinksSerializer::class)
public class GetAnimeVideosLinks(
    val kodik: String?,
    val worldArt: String?,
) {
    companion object {}
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAnimeVideosLinks) return false

        if (kodik != other.kodik) return false
        if (worldArt != other.worldArt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kodik?.hashCode() ?: 0
        result = 31 * result + (worldArt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetAnimeVideosLinks(kodik=$kodik, worldArt=$worldArt)"
    }
 }
