/*
 * Picks what each library pager page shows from one shared success state. Page 0 gets the folder
 * content view with the current title, and every other page gets the user folder view for its
 * index. Both branches read the same folder list and use the same top-padding modifier, so uiState
 * must hold a Success before any page is composed.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import ui.library.LibraryFolder
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * Renders one page of the library pager: the pager calls it with its scope and the page index.
 */
class LibraryFolderPager(
    private val spacing: PaddingValues,
    private val pagerState: NavHostController,
    private val folderActions: LibraryViewModel,
    private val onFolderClick: FoldersViewModel,
    private val listState: NavHostController,
    private val itemState: AuthSource,
    private val onItemAction: MainViewModel,
    private val folderState: AnimeFoldersViewModel,
    private val uiState: State<HandleUiState<*>>,
    private val titleState: State<String>
) {
    /**
     * Calling the object like a function lets it be passed where the pager expects its page
     * content lambda; the scope parameter is not used.
     */
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Only the top inset from spacing is applied, so start, end and bottom padding are
        // dropped.
        val contentModifier = Modifier.padding(top = spacing.calculateTopPadding())
        // The unchecked cast throws unless uiState currently holds a Success, and the element type
        // is not checked at runtime.
        val folders = (uiState.value as SuccessState<List<LibraryFolder>>).data

        // For example, page 0 shows the content view, while page 3 calls showUserFolders with
        // index 3.
        if (page == 0) {
            LibraryFolderContent(
                contentModifier = contentModifier,
                pagerState = pagerState,
                folders = folders,
                title = titleState.value,
                listState = listState,
                actions = folderActions,
                itemState = itemState,
                onItemAction = onItemAction,
                folderState = folderState
            )
        } else {
            showUserFolders(
                modifier = contentModifier,
                navController = pagerState,
                index = page,
                userFolders = folders,
                libraryPageViewModel = folderActions,
                foldersViewModel = onFolderClick
            )
        }
    }
}
