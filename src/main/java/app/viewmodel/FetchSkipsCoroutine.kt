/*
 * Fetches the skip moments of one episode of an anime into the page model's skipsState. The state
 * goes from pending to success with the skips service result. On an exception it goes to an error
 * state, whose message holds the exception's cause.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchSkipsCoroutine(
    private val viewModel: PageModel,
    private val animeId: Long,
    private val episode: Int,
) {
    suspend operator fun invoke() {
        try {
            // Pending is set inside the try, right before the suspending call, so observers see it
            // for the length of the request.
            viewModel.skipsState.value = EmptyValue
            viewModel.skipsState.value = SuccessState(
                viewModel.skipsServiceApi.findSkips(
                    idShikimori = animeId,
                    episode = episode,
                )
            )
        } catch (e: Exception) {
            println("fetchSkipsMomentsForAnime: $e")
            viewModel.skipsState.value = ErrorState(
                message = "fetchSkipsMomentsForAnimeError: ${e.cause}",
                onRetry = {},
            )
        }
    }
}
