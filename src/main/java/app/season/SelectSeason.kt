/*
 * Value holder for one selectable season, whose equals and hashCode both cover title, seasonNumber
 * and animeId.
 */
package app.season

class SelectSeason(
    val title: String,
    val animeId: Long,
    val seasonNumber: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectSeason) return false
        if (title != other.title) return false
        if (seasonNumber != other.seasonNumber) return false
        return animeId == other.animeId
    }

    override fun hashCode(): Int {
        // Built from the same three fields as equals, so equal seasons always hash alike.
        val result = (title.hashCode() * 31 + seasonNumber) * 31
        return result + animeId.hashCode()
    }

    override fun toString(): String =
        "SelectSeason(title=$title, seasonNumber=$seasonNumber, animeId=$animeId)"
}
