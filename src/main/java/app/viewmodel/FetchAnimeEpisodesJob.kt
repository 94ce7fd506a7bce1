package app.viewmodel

import android.util.Log

/**
 * Выполняет тело корутинной лямбды fetchAnimeEpisodes.
 */
class FetchAnimeEpisodesJob(
    private val viewModel: PlayerViewModel,
    private val animeId: Long
) {
    suspend fun run() {
        val stateFlow = viewModel.animeEpisodesState
        // Reset to EmptyValue before the request so observers drop stale episodes while loading.
        stateFlow.value = EmptyValue
        try {
            val episodes = viewModel.episodesService.getEpisodes(animeId, "anime")
            stateFlow.value = SuccessState(episodes)
        } catch (e: Exception) {
            Log.e("SyraRelPlayerViewModel", "fetchAnimeEpisodesError", e)
            // The message shows e.cause, which may be null, not e itself; retry re-runs the same
            // animeId.
            stateFlow.value = ErrorState(
                message = "fetchAnimeEpisodesError: ${e.cause}",
                retry = retryFetchAnimeEpisodes(viewModel, animeId)
            )
        }
    }
}
