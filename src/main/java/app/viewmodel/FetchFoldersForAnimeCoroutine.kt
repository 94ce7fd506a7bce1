/*
 * Loads the folders for one anime into the view model's _folders flow. The state is reset to
 * EmptyValue, the request is made with the current access token, and the result becomes Success or
 * an Error whose retry launches a fresh run.
 */
package app.viewmodel

import kotlinx.coroutines.flow.first
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchFoldersForAnimeCoroutine(private val viewModel: FoldersViewModel, private val animeId: Long) {

    suspend operator fun invoke() {
        val stateFlow = viewModel._folders
        stateFlow.value = EmptyValue

        try {
            val foldersData = viewModel.foldersServiceApi.getFoldersForAnime(
                animeId, viewModel.userDataStore.accessToken.first()
            )

            stateFlow.value = SuccessState(foldersData)
        } catch (e: Exception) {
            Log.e("AddAnimeToFolderViewModel", "fetchGetFoldersForAnimeError", e)
            stateFlow.value = ErrorState(
                message = "fetchGetFoldersForAnimeError: $e",
                onRetry = { viewModel.viewModelScope.launch { FetchFoldersForAnimeCoroutine(viewModel, animeId)() } }
            )
        }
    }
}
