package app.viewmodel

import kotlinx.coroutines.flow.first
import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchFoldersForAnimeCoroutine(private val viewModel: FoldersViewModel, private val animeId: Long) {

    suspend operator fun invoke() {
        val stateFlow = viewModel.sortOrder
        // Resetting to EmptyValue first means a stale success or error is not shown while the
        // request runs.
        stateFlow.value = EmptyValue

        try {
            // The call waits for the first stored access token before the request is sent.
            val foldersData = viewModel.foldersApi.getFoldersForAnime(
                animeId, viewModel.userStore.getAccessToken.first()
            )

            stateFlow.value = SuccessState(foldersData)
        } catch (e: Exception) {
            Log.e("AddAnimeToFolderViewModel", "fetchGetFoldersForAnimeError", e)
            // The error carries a retry action for the same animeId, so a retry repeats this load.
            stateFlow.value = ErrorState(
                message = "fetchGetFoldersForAnimeError: $e",
                action = RetryFetchFoldersForAnime(viewModel, animeId)
            )
        }
    }
}
