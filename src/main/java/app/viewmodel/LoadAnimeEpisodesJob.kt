/*
 * Loads the episodes of one anime into the view model's episodesState: it resets the state to
 * EmptyValue, then sets Success with the result or an Error that carries a message and a retry
 * action.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class LoadAnimeEpisodesJob(private val animeId: Long, private val animeSlug: String, private val viewModel: AuthViewModel) {
    suspend operator fun invoke() {
        viewModel.episodesState.value = EmptyValue
        try {
            val episodes = viewModel.episodesService.getEpisodes(animeId, animeSlug)
            println("fetchAnimeEpisodes: $episodes")
            viewModel.episodesState.value = SuccessState(episodes)
        } catch (e: Exception) {
            println("fetchAnimeEpisodesError: $e")
            // If the exception has no cause, the message ends in "null".
            val message = "fetchAnimeEpisodesError: ${e.cause}"
            // Retry action attached to the error state
            val action = suspend { viewModel.loadEpisodeVideos(animeSlug, animeId) }
            viewModel.episodesState.value = ErrorState(message, action)
        }
    }
}
