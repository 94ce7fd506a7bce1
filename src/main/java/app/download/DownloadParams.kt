package app.download

/**
 * One episode to download: the stream URL and what the offline row and worker need about it.
 */
data class DownloadParams(
    val url: String,
    val animeId: Long,
    val translation: String,
    val episode: Int,
    val animeTitle: String,
    val picture: String
)
