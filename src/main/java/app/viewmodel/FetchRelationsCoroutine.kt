/*
 * Loads anime info for a list of ids into the auth view model's similarAnimeState. The state goes
 * through pending, then success with the service result, or error when an exception is thrown. The
 * error's retry builds a new instance with the same arguments and runs it.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchRelationsCoroutine(
    private val viewModel: AuthViewModel,
    private val animeIds: List<String>,
) {
    suspend operator fun invoke() {
        try {
            viewModel.similarAnimeState.value = EmptyValue
            // The ids are joined with commas, so ["1", "2"] becomes "1,2". An empty list sends an
            // empty string.
            viewModel.similarAnimeState.value = SuccessState(
                viewModel.animeService.getAnimeInfoByIds(
                    ids = animeIds.joinToString(separator = ",", prefix = ""),
                )
            )
        } catch (e: Exception) {
            println("fetchRelationsAnime: $e")
            viewModel.similarAnimeState.value = ErrorState(
                message = "fetchRelationsAnimeError: ${e.cause}",
                onRetry = { FetchRelationsCoroutine(viewModel, animeIds)() },
            )
        }
    }
}
