/*
 * Holds one playable video choice, made up of a quality label, a source string and a source name,
 * all nullable. GetVideoForAnimePlayerSerializer reads and writes it, and equals and hashCode
 * compare the three fields in order, so equal values hash alike.
 */
package app.videos

import kotlinx.serialization.Serializable

@Serializable(with = GetVideoForAnimePlayerSerializer::class)
public class GetVideoForAnimePlayer(
    val quality: String?,
    val src: String?,
    val srcName: String?,
) {
    companion object {}
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetVideoForAnimePlayer) return false

        if (quality != other.quality) return false
        if (src != other.src) return false
        if (srcName != other.srcName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = quality?.hashCode() ?: 0
        result = 31 * result + (src?.hashCode() ?: 0)
        result = 31 * result + (srcName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetVideoForAnimePlayer(quality=$quality, src=$src, srcName=$srcName)"
    }
 }
