/*
 * Removes an anime from the locally held folder selection, so the library updates without a
 * refetch. Each matching title gets a copy of its folder with that item dropped and the old count
 * kept, and the selection is republished after each change.
 */
package app.viewmodel

import android.util.Log
import app.api.folders.GetCertainFolder

internal suspend fun LibraryViewModel.removeAnimeFromFolders(folderTitles: List<String>, animeId: Long) {
    try {
        val newItems = _selection.value?.toMutableList() ?: return
        folderTitles.forEach { title ->
            val certainFolder = _selection.value?.find { it.title == title } ?: return@forEach
            // Titles that are not found, folders without items, and folders lacking the anime are
            // skipped.
            val newFavorites = certainFolder.certainFolder.items?.toMutableList() ?: return@forEach
            val deletedItem = newFavorites.find { it.anime?.id == animeId } ?: return@forEach
            newFavorites.remove(deletedItem)
            newItems[newItems.indexOf(certainFolder)] = certainFolder.copy(
                certainFolder = GetCertainFolder(newFavorites, certainFolder.certainFolder.count))
            _selection.value = newItems.toMutableList()
        }
    } catch (e: Exception) {
        Log.e("LibraryPageViewModel", "removeAnimeFromFoldersError", e)
    }
}
