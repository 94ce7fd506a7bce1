/*
 * Removes one anime from one or more folders on the server and publishes the outcome through the
 * view model's loading state. The first folder's delete decides success or error, and any further
 * folders are then deleted one by one without their responses being inspected.
 */
package app.viewmodel

import android.util.Log
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Loading
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * An empty folderIds list makes folderIds[0] throw, and the catch below turns that into an error
 * state.
 */
internal suspend fun FoldersViewModel.removeAnimeFromFolders(animeId: Long, folderIds: List<String>) { _loading.value = Loading
    try {
        val token = userDataStore.accessToken.first()
        val response = foldersServiceApi.deleteFolderItem(token, animeId, folderIds[0])
        if (response.status.isSuccess()) {
            _loading.value = SuccessState("Успех! Аниме было удалено из " + (if (folderIds.size > 1) "папок" else "папки"))
            // Success is published before the extra deletions run, so the message already reflects
            // folders that are still being processed.
            if (folderIds.size < 2) return
            // the first folder was already handled by the request above
            val remainingFolderIds = folderIds.toMutableList()
            remainingFolderIds.removeAt(0)
            for (folderId in remainingFolderIds) {
                foldersServiceApi.deleteFolderItem(token, animeId, folderId)
            }
            return
        }
        _loading.value = ErrorState("Произошла ошибка: " + response.bodyAsText(Charsets.UTF_8), null)
    } catch (e: Exception) {
        Log.e("AddAnimeToFolderViewModel", "fetchRemoveAnimeInFoldersError", e)
        _loading.value = ErrorState("fetchRemoveAnimeInFoldersError: $e", null)
    }
}
