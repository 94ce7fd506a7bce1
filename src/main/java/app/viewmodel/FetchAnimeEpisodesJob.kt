/*
 * Loads one anime's episodes into episodesState: it clears the flow to EmptyValue, then sets
 * SuccessState with the API result, or on any exception logs it and sets ErrorState whose retry
 * runs a new job for the same id.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * Выполняет тело корутинной лямбды fetchAnimeEpisodes.
 */
class FetchAnimeEpisodesJob(
    private val viewModel: PlayerViewModel,
    private val animeId: Long
) {
    suspend fun run() {
        val stateFlow = viewModel.episodesState
        // This reset happens before the request, so observers stop seeing the previous result
        // while it runs.
        stateFlow.value = EmptyValue
        try {
            val episodes = viewModel.episodesServiceApi.getEpisodes(animeId, "anime")
            stateFlow.value = SuccessState(episodes)
        } catch (e: Exception) {
            Log.e("SyraRelPlayerViewModel", "fetchAnimeEpisodesError", e)
            stateFlow.value = ErrorState(
                message = "fetchAnimeEpisodesError: ${e.cause}",
                onRetry = { FetchAnimeEpisodesJob(viewModel, animeId).run() }
            )
        }
    }
}
