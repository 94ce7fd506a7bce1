/*
 * Fetches anime info for several ids in one request and stores it in the AuthViewModel's
 * foldersState, resetting it to EmptyValue first and setting an Error with a retry on failure.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun fetchSimilarAnime(
    viewModel: AuthViewModel,
    ids: List<String>
) {
    try {
        viewModel.foldersState.value = EmptyValue
        // The ids "5" and "9" are sent as "5,9"; the retry goes through loadSimilarAnime, which
        // launches this again and joins it.
        val data = viewModel.animeService.getAnimeInfoByIds(ids.joinToString(","))
        viewModel.foldersState.value = SuccessState(data)
    } catch (e: Exception) {
        println("fetchSimilarAnime: $e")
        viewModel.foldersState.value = ErrorState(
            "fetchSimilarAnimeError: ${e.cause}",
            {
                viewModel.viewModelScope.launch {
                    viewModel.loadSimilarAnime(ids)
                }
            }
        )
    }
}
