/*
 * Produces the coroutine body that loads an anime's saved episodes into reactionsState. The state
 * is reset to EmptyValue first, so no earlier result shows while the request runs.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState
import kotlinx.coroutines.CoroutineScope

/** Loads the saved episodes; on failure the error state carries a retry action. */
internal fun fetchEpisodesSavesTask(viewModel: AuthViewModel, key: String, id: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.reactionsState.value = HandleUiState.EmptyValue
    try {
        val saves = viewModel.episodesService.getAnimeSaves(id, key)
        viewModel.reactionsState.value = HandleUiState.Success(saves)
    } catch (e: Exception) {
        println("fetchEpisodesSaves: $e")
        // The retry action reuses the same key and id to call fetchEpisodesSaves again.
        viewModel.reactionsState.value = HandleUiState.Error(
            "fetchEpisodesSavesError: ${e.cause}",
            saveEpisodeRetry(viewModel, key, id),
        )
    }
}
