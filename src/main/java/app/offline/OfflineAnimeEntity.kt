package app.offline

/**
 * One downloaded episode, tied to its download and work-manager jobs by their identifiers.
 * Plain fields, so the offline list's Java click handlers read them directly.
 */
data class OfflineAnimeEntity(@JvmField val id: Int, @JvmField val animeId: Long, @JvmField val animeTitle: String, @JvmField val srcUri: String, @JvmField val picture: String, @JvmField val episode: Int, @JvmField val translation: String, @JvmField val downloadPercentage: Int, @JvmField val status: String, @JvmField val uniqueDownloadManagerId: Long, @JvmField val uniqueWorkManagerUUID: String, @JvmField val diskSize: Long)
