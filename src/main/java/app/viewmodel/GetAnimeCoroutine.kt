/*
 * Fetches anime info for a list of numeric ids into the friends view model's watchlist state. The
 * state goes from pending to success with the service response. On an exception the error is
 * logged and an error state is set, whose retry reruns a fresh instance with the same ids.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class GetAnimeCoroutine(
    private val viewModel: FriendsViewModel,
    private val animeIds: ArrayList<Long>,
) {

    suspend operator fun invoke() {
        viewModel.watchlistState.value = EmptyValue

        try {
            val api = viewModel.animeService
            // For example, arrayListOf(5L, 12L) becomes "5,12". An empty list becomes "".
            val ids = animeIds.joinToString(separator = ",", prefix = "")
            val response = api.getAnimeInfoByIds(ids = ids)

            viewModel.watchlistState.value = SuccessState(response)
        } catch (e: Exception) {
            Log.e("ShowcasesViewModel", "getAnimeError", e)
            viewModel.watchlistState.value = ErrorState(
                message = "getAnimeError: $e",
                onRetry = { GetAnimeCoroutine(viewModel, animeIds)() },
            )
        }
    }
}
