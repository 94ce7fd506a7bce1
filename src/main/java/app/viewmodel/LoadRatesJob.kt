package app.viewmodel

/**
 * Retry task that reloads details for the same userId.
 */
class LoadRatesJob(private val viewModel: AnimeRatesViewModel, private val userId: Long) {
     suspend operator fun invoke() {
        viewModel.loadAnimeDetails(userId)
    }
}
