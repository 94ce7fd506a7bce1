/*
 * Puts one anime at the front of each named folder in the selection state, publishing a new list
 * with the updated folder copy after each folder. Folders that already hold that anime id are left
 * unchanged.
 */
package app.viewmodel

import android.util.Log
import app.api.folders.GetCertainFolder
import app.api.folders.GetCertainFolderItem

internal suspend fun LibraryViewModel.addAnimeInFolders(animeId: Long, folders: List<String>) {
    try {
        folders.forEach { folderTitle ->
            val anime = animeServiceApi.getAnimeInfoByIds(animeId.toString()).firstOrNull() ?: return@forEach
            // An unknown title is skipped, and later folders are still handled.
            val targetFolder = _selection.value?.find { it.title == folderTitle } ?: return@forEach

            if (targetFolder.certainFolder.items?.any { it.anime?.id == animeId } == true) return@forEach

            val updatedItems = targetFolder.certainFolder.items?.toMutableList() ?: mutableListOf()
            updatedItems.add(0, GetCertainFolderItem(anime))

            val allItems = _selection.value?.toMutableList() ?: mutableListOf()
            allItems[allItems.indexOf(targetFolder)] = targetFolder.copy(
                certainFolder = GetCertainFolder(updatedItems, targetFolder.certainFolder.count)
            )

            _selection.value = allItems
        }
    } catch (e: Exception) {
        // Failures are only logged, and folders updated before the failure keep their changes
        // because each one was published separately.
        Log.e("LibraryPageViewModel", "addAddAnimeInFoldersError", e)
    }
}
