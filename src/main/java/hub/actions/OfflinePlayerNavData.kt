package hub.actions

/**
 * Equality still compares all three fields, consistent with the custom hashCode.
 */
data class OfflinePlayerNavData(
    val translation: String,
    val animeId: Long,
    val episode: Int
) {
    // Hashing and printing go animeId first, then translation, then episode.
    override fun hashCode(): Int {
        var result = animeId.hashCode()
        result = result * 31 + translation.hashCode()
        return result * 31 + episode.hashCode()
    }

    override fun toString(): String =
        "OfflinePlayerNavData(animeId=$animeId, translation=$translation, episode=$episode)"
}
