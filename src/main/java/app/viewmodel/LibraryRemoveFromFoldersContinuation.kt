package app.viewmodel

import android.util.Log
import app.api.folders.GetCertainFolder

internal suspend fun LibraryViewModel.removeAnimeFromFolders(folderTitles: List<String>, animeId: Long) {
    try {
        // Edits go into a copy of the list; nothing changes if no items are loaded yet.
        val newItems = items.value?.toMutableList() ?: return
        folderTitles.forEach { title ->
            val certainFolder = items.value?.find { it.title == title } ?: return
            val newFavorites = certainFolder.animes.items?.toMutableList() ?: return
            val deletedItem = newFavorites.find { it.anime?.id == animeId } ?: return
            newFavorites.remove(deletedItem)
            newItems[newItems.indexOf(certainFolder)] = certainFolder.copy(
                animes = GetCertainFolder(newFavorites, certainFolder.animes.meta))
            // Published after each folder, so observers may see partial removals.
            items.value = newItems
        }
    } catch (e: Exception) {
        Log.e("LibraryPageViewModel", "removeAnimeFromFoldersError", e)
    }
}
