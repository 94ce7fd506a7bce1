/*
 * Retry for the UHD anime list; it calls loadWatchStatus with the fixed arguments 15 and 0.
 */
package app.viewmodel

class RetryUhdAnime(private val viewModel: AnimeDetailsViewModel) {
    suspend operator fun invoke() {
        viewModel.loadWatchStatus(15, 0)
    }
}
