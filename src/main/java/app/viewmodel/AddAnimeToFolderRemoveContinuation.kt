package app.viewmodel

import android.util.Log
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first

/**
 * folderIds must not be empty: the first id is read without a check. Success is reported after the
 * first deletion only; the rest run afterwards and their results are never checked.
 */
internal suspend fun AddAnimeToFolderViewModel.removeAnimeFromFolders(animeId: Long, folderIds: List<String>) { loading.value = Loading
    try {
        val userId = userStore.userId.first()
        val response = foldersApi.deleteFolderItem(userId, animeId, folderIds[0])
        if (response.status.isSuccess()) {
            loading.value = SuccessState("Успех! Аниме было удалено из " + (if (folderIds.size > 1) "папок" else "папки"))
            if (folderIds.size < 2) return
            // the first folder was already handled by the request above
            val remainingFolderIds = folderIds.toMutableList()
            remainingFolderIds.removeAt(0)
            for (folderId in remainingFolderIds) {
                foldersApi.deleteFolderItem(userId, animeId, folderId)
            }
            return
        }
        // The error state is immediately replaced by Loading, so observers that only read the
        // latest value may never see it.
        loading.value = ErrorState("Произошла ошибка: " + response.bodyAsText(Charsets.UTF_8), null)
        loading.value = Loading
    } catch (e: Exception) {
        Log.e("AddAnimeToFolderViewModel", "fetchRemoveAnimeInFoldersError", e)
        loading.value = ErrorState("fetchRemoveAnimeInFoldersError: $e", null)
    }
}
