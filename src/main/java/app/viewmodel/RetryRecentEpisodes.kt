/*
 * A retry callback that calls loadEpisodes with the stored page value.
 */
package app.viewmodel

class RetryRecentEpisodes(
    private val viewModel: EpisodesViewModel,
    private val page: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.loadEpisodes(page)
    }
}
