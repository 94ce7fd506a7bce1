/*
 * Drives the loading of library folders for the folder screens. It loads a folder's first page
 * once, reloads on a sort change or pull to refresh, stops the refresh indicator and pages as the
 * list scrolls. Loaded contents live in the LibraryViewModel's _selection list and are matched to
 * folders by title. loadFolder takes a page number, a title and a sort parameter. The load state
 * holds EmptyValue while a request is running, so both the refresh indicator and the paging step
 * wait until it changes.
 */
package app.ui.library

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.api.HandleResponse.HandleUiState
import app.viewmodel.FetchFoldersForAnimeCoroutine
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import ui.library.LibraryAnimeFolder
import ui.library.LibraryFolder

/** Loads the folders that hold animeId, then lets the dialog show its content. */
suspend fun loadAnimeFolders(foldersViewModel: FoldersViewModel, animeId: Long, isLoaded: MutableState<Boolean>) {
    // isLoaded is set only after the invoked fetch returns; if the fetch throws, isLoaded stays
    // false.
    FetchFoldersForAnimeCoroutine(foldersViewModel, animeId)()
    isLoaded.value = true
}

/** Loads the first page of the folder at index unless its contents are already there. */
fun loadFolderContents(
    libraryPageViewModel: LibraryViewModel,
    userFolders: List<LibraryFolder>,
    index: Int,
    folderContentsState: State<List<LibraryAnimeFolder>?>,
) {
    val folder = userFolders[index]
    // The "!= true" check also treats a null selection as not loaded. Folders are matched by
    // title, so two folders with the same title share one entry.
    if (folderContentsState.value?.any { it.title == folder.title } != true) {
        libraryPageViewModel.loadFolder(0, folder.title, folder.sortParam)
    }
}

/** Drops the folder's loaded pages and loads its first page again with sortParam. */
fun reloadFolder(libraryPageViewModel: LibraryViewModel, title: String, sortParam: String) {
    // Dropping the entry first makes loadFolderContents and the paging step see the folder as not
    // loaded until new pages arrive. A null selection stays null.
    libraryPageViewModel._selection.value = libraryPageViewModel._selection.value?.filter { it.title != title }
    libraryPageViewModel.loadFolder(0, title, sortParam)
}

/** Pull to refresh: the folder at index is loaded again from its first page. */
fun refreshFolder(
    libraryPageViewModel: LibraryViewModel,
    userFolders: List<LibraryFolder>,
    index: Int,
    isRefreshing: MutableState<Boolean>,
) {
    // The flag is set before the reload so the indicator shows at once; syncRefreshing clears it
    // when the request ends.
    isRefreshing.value = true
    reloadFolder(libraryPageViewModel, userFolders[index].title, userFolders[index].sortParam)
}

/** The refresh indicator stops once the folder request has ended, in success or error. */
fun syncRefreshing(folderLoadState: State<HandleUiState<*>>, isRefreshing: MutableState<Boolean>) {
    // Only EmptyValue keeps the indicator running; both Success and Error clear it.
    if (folderLoadState.value !is HandleUiState.EmptyValue) isRefreshing.value = false
}

/**
 * Watches the last visible row: when the list reaches its end and the folder has more items than
 * are loaded, the next page is requested, unless a request is still running.
 */
suspend fun scrollToFolderContent(
    listState: LazyListState,
    libraryPageViewModel: LibraryViewModel,
    userFolders: List<LibraryFolder>,
    index: Int,
    folderContentsState: State<List<LibraryAnimeFolder>?>,
    folderLoadState: State<HandleUiState<*>>,
) {
    // snapshotFlow emits only when the last visible index changes, and collect runs until the
    // caller's coroutine is cancelled.
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect { last ->
        val folder = userFolders[index]
        // A folder whose contents have not arrived yet is skipped for this emission.
        val content = folderContentsState.value?.firstOrNull { it.title == folder.title } ?: return@collect
        val loaded = content.certainFolder.items?.size ?: 0
        // Row 0 is the title, so the last anime row has index loaded.
        if (last != null && last >= loaded && loaded < content.certainFolder.count &&
            folderLoadState.value !is HandleUiState.EmptyValue
        ) {
            // The request asks for the page after the last loaded one, in the folder's current
            // sort order.
            libraryPageViewModel.loadFolder(content.loadedPage + 1, folder.title, folder.sortParam)
        }
    }
}
