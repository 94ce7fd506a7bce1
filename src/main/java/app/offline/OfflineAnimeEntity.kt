package app.offline

/**
 * One downloaded episode, tied to its download and work-manager jobs by their identifiers.
 */
data class OfflineAnimeEntity(val id: Int, val animeId: Long, val animeTitle: String, val srcUri: String, val picture: String, val episode: Int, val translation: String, val downloadPercentage: Int, val status: String, val uniqueDownloadManagerId: Long, val uniqueWorkManagerUUID: String, val diskSize: Long)
