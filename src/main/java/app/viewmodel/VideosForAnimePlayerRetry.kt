package app.viewmodel

/**
 * Fetches the player's videos captured at construction again, so a retry sends the same episode,
 * anime, translation and token.
 */
class VideosForAnimePlayerRetry(
    private val episode: Int,
    private val animeId: Long,
    private val translation: String,
    private val token: String,
    private val viewModel: AnimeFoldersViewModel,
) {
    suspend fun retry() {
        viewModel.fetchVideosForAnimePlayer(
            translation = translation,
            animeId = animeId,
            episode = episode,
            token = token,
        )
    }
}
