/*
 * Runs a single refreshAnimeInfo call on the given view model with fixed arguments.
 */
package app.viewmodel

class PollingCoroutine(
    private val poller: AnimeDetailsViewModel,
) {
    suspend fun run() {
        poller.refreshAnimeInfo(15, 0)
    }
}
