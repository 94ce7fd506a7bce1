package app.viewmodel

import android.util.Log
import app.api.folders.GetCertainFolder
import app.api.folders.GetCertainFolderItem

internal suspend fun FolderActions.addAnimeInFolders(animeId: Long, folders: List<String>) {
    try {
        folders.forEach { folderTitle ->
            val anime = animeService.getAnimeInfoByIds(animeId.toString()).firstOrNull() ?: return@forEach
            // An unknown title ends the whole loop, so later folders are not handled.
            val targetFolder = items.value?.find { it.title == folderTitle } ?: return

            // A folder that already holds this anime is left as it is.
            if (targetFolder.folder.items?.any { it.anime?.id == animeId } == true) return@forEach

            val updatedItems = targetFolder.folder.items?.toMutableList() ?: mutableListOf()
            updatedItems.add(0, GetCertainFolderItem(anime))

            val allItems = items.value?.toMutableList() ?: mutableListOf()
            // The stored count is kept as it was, even though an item was added.
            allItems[allItems.indexOf(targetFolder)] = targetFolder.copy(
                folder = GetCertainFolder(updatedItems, targetFolder.folder.count)
            )

            // Published after each folder, so observers see every update.
            items.value = allItems
        }
    } catch (e: Exception) {
        Log.e("LibraryPageViewModel", "addAddAnimeInFoldersError", e)
    }
}
