/*
 * Shows one library folder's anime in a pull-to-refresh list. The folder is picked by index into
 * userFolders and then matched by title in the view model's selection state, so both must describe
 * the same folders. On entry the screen loads contents once and mirrors the page state into a
 * local refreshing flag. Once matching contents exist, it starts the scroll-driven loader. A pull
 * calls refreshFolder with that same flag.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.ui.library.loadFolderContents
import app.ui.library.refreshFolder
import app.ui.library.scrollToFolderContent
import app.ui.library.syncRefreshing
import app.ui.list.FolderContentList
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import ui.library.LibraryAnimeFolder as FolderContent
import ui.library.LibraryFolder

/**
 * One folder of the library pager: its anime page by page, pulled down to load it again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showUserFolders(
    modifier: Modifier,
    navController: NavHostController,
    index: Int,
    userFolders: List<LibraryFolder>,
    libraryPageViewModel: LibraryViewModel,
    foldersViewModel: FoldersViewModel,
) {
    val folderContentsState = libraryPageViewModel.selectionState.collectAsState()
    val folderLoadState = libraryPageViewModel.pageState.collectAsState()
    // Read by PullToRefreshBox, written by syncRefreshing, and also handed to refreshFolder and
    // FolderContentList.
    val isRefreshing = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Contents are loaded once when the screen enters composition. Later loads go through
    // refreshFolder.
    LaunchedEffect(Unit) {
        loadFolderContents(libraryPageViewModel, userFolders, index, folderContentsState)
    }
    // This mirrors every folder load state change into isRefreshing, so the swipe
    // indicator follows the view model.
    LaunchedEffect(folderLoadState.value) {
        syncRefreshing(folderLoadState, isRefreshing)
    }
    // Matching is by title, so two folders with the same title both resolve to the first match.
    // userFolders[index] throws if index is out of range.
    val folderContent: FolderContent? =
        folderContentsState.value?.firstOrNull { it.title == userFolders[index].title }
    if (folderContent != null) {
        // Scrolling starts only once contents for this folder exist. Keyed on listState,
        // it runs once per list state, not on every content change.
        LaunchedEffect(listState) {
            scrollToFolderContent(
                listState, libraryPageViewModel, userFolders, index, folderContentsState, folderLoadState
            )
        }
    }
    // The same listState goes to the list and to the scroll effect above, which is how that effect
    // follows the list's position.
    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = { refreshFolder(libraryPageViewModel, userFolders, index, isRefreshing) },
        modifier = modifier,
    ) {
        FolderContentList(
            listState, folderContentsState, userFolders, index, libraryPageViewModel,
            navController, foldersViewModel, folderLoadState, isRefreshing
        )
    }
}
