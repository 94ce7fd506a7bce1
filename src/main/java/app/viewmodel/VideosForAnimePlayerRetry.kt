package app.viewmodel

/**
 * Saves the watch progress captured at construction again, so a retry sends the same episode,
 * position and quality.
 */
class VideosForAnimePlayerRetry(
    private val playepisode: Int,
    private val playpos: Long,
    private val playername: String,
    private val playrawQuality: String,
    private val viewModel: AnimeFoldersViewModel,
) {
    suspend fun retry() {
        viewModel.saveWatchProgress(
            folderName = playername,
            fromRate = playpos,
            lastEpisode = playepisode,
            lastSeen = playrawQuality,
        )
    }
}
