/*
 * Removes one episode from a LibraryViewModel's watch history. It sends the stored episode id and
 * access token to the episodes service's getEpisodeSave call. On a success status it drops the
 * matching entry from the shared history flow. Either way, it reports the outcome through the
 * shared action state.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first

class LibraryPageViewModel(
    private val viewModel: LibraryViewModel,
    private val savedInstanceState: Int
) {
    suspend fun removeAnimeHistory() {
        // Observers see Loading while the request runs; success, error status and exception each
        // replace it below.
        viewModel._actionState.value = HandleUiState.Loading
        try {
            val episodesApi = viewModel.episodesServiceApi
            // first() suspends until the token flow emits once and uses only that value, without
            // staying subscribed.
            val token = viewModel.userDataStore.accessToken.first()
            val response = episodesApi.getEpisodeSave(savedInstanceState, token)
            if (response.status.isSuccess()) {
                // If the cached history is null or has no entry with this episode id, the function
                // returns without changing the history or the action state.
                val item =
                    viewModel._history.value?.history?.find { it.episode_id == savedInstanceState }
                        ?: return
                val c =
                    viewModel._history.value?.history?.toMutableList() ?: mutableListOf()

                c.remove(item)
                // The cached value was just read as non-null, and copy keeps its other fields
                // while swapping in the shortened list.
                viewModel._history.value = viewModel._history.value!!.copy(history = c)
                viewModel._actionState.value =
                    HandleUiState.Success("Успех! Эпизод был удалён из истории просмотра")
            } else {
                viewModel._actionState.value = HandleUiState.Error(
                    "Произошла ошибка: ${response.bodyAsText()}", null
                )
            }
        } catch (e: Exception) {
            Log.e("LibraryPageViewModel", "removeAnimeHistoryError", e)
            // The retry reruns the whole removal with the same episode id.
            viewModel._actionState.value = HandleUiState.Error(
                "removeAnimeHistoryError: ${e.toString()}",
                onRetry = { removeAnimeHistory() }
            )
        }
    }
}
