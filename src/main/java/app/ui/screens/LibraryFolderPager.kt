package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import E.LayoutSpacing
import kotlin.jvm.functions.Function4
import ru.brilador.ruanitype.models.library.LibraryFolder
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import v3.Navigator
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * Renders one page of the library pager: Compose calls it with the pager scope, page index,
 * composer and change flags.
 */
class LibraryFolderPager(
    private val spacing: LayoutSpacing,
    private val pagerState: Navigator,
    private val folderActions: LibraryViewModel,
    private val onFolderClick: FoldersViewModel,
    private val listState: Navigator,
    private val itemState: AuthSource,
    private val onItemAction: MainViewModel,
    private val folderState: AnimeFoldersViewModel,
    private val uiState: MutableState<HandleUiState>,
    private val titleState: MutableState<String>
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        val contentModifier = Modifier.padding(top = spacing.topPadding())
        // The cast assumes the state is already a success holding the folder list; any other state
        // throws ClassCastException, so callers must only show the pager after loading succeeds.
        val folders = (uiState.value as SuccessState<List<LibraryFolder>>).data

        // Page 0 shows the combined folder content with the current title; every other page index
        // is handed to the per-folder list.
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
            // Receives the raw page index, so page 1 and up map onto folders here.
            LibraryFolderList(
                contentModifier = contentModifier,
                pagerState = pagerState,
                page = page,
                folders = folders,
                actions = folderActions,
                onFolderClick = onFolderClick
            )
        }
    }
}
