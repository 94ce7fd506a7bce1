/*
 * Sends the folders an anime should belong to and reports the outcome through
 * FoldersViewModel._selectedFolder as a message string.
 */
package app.viewmodel

import android.util.Log
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FoldersLoadWork(
    private val viewModel: FoldersViewModel,
    private val animeId: Long,
    private val addToFolders: List<String>,
) {
    /**
     * Adds the anime to the folders with the given titles; selectedFolder becomes EmptyValue first
     * and then success or error.
     */
    suspend fun load() {
        viewModel._selectedFolder.value = EmptyValue
        try {
            val s = viewModel.userDataStore.accessToken.first()
            // The folder titles go as one comma-joined string, e.g. listOf("A", "B") becomes
            // "A,B"; an empty list sends an empty string.
            val r = viewModel.foldersServiceApi.setFolderItems(
                token = s,
                itemId = animeId,
                folderItemBody = addToFolders.joinToString(separator = ","),
            )
            // A non-2xx status raises no exception here, so its response body becomes the error
            // text, while network or parsing failures reach the catch.
            if (r.status.isSuccess()) {
                viewModel._selectedFolder.value = SuccessState("Успех! Папки были изменены")
                return
            }
            viewModel._selectedFolder.value = ErrorState("Произошла ошибка: ${r.bodyAsText()}")
        } catch (e: Exception) {
            Log.e("AddAnimeToFolderViewModel", "fetchEditAnimeInFoldersError", e)
            viewModel._selectedFolder.value = ErrorState("fetchEditAnimeInFoldersError: $e")
        }
    }
}
