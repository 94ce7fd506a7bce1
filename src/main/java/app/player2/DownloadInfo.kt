/*
 * Carries an episode number, anime id and title, translation and picture; equality is the
 * generated comparison of all five fields, and the custom hashCode covers the same fields, so
 * equal objects hash equally.
 */
package app.player2

data class DownloadInfo(val episode: Int, val animeId: Long, val animeTitle: String?, val translation: String, val picture: String) {

    // Hashes in the order animeId, animeTitle, episode, translation, picture.
    override fun hashCode(): Int {
        var result = animeId.hashCode()
        result = result * 31 + (animeTitle?.hashCode() ?: 0)
        result = result * 31 + episode
        result = result * 31 + translation.hashCode()
        return result * 31 + picture.hashCode()
    }

    /**
     * The text is labelled DownloadInfoObj rather than with the class name.
     */
    override fun toString(): String {
        return "DownloadInfoObj(animeId=" + this.animeId + ", animeTitle=" + this.animeTitle + ", episode=" + this.episode + ", translation=" + this.translation + ", picture=" + this.picture + ")"
    }
}
