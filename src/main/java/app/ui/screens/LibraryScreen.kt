/*
 * Draws the library page from the library view model's folder list state. On entry it runs
 * FullscreenSetupCoroutine once with the activity. A success shows a row of folder tabs over a
 * HorizontalPager with one page per folder; an error shows the error screen with its retry;
 * anything else shows a spinner. The tabs and the pager share one PagerState: tapping a tab
 * animates the pager to it, and the current page's derived title scrolls the tab row to the
 * selected tab. Each page is drawn by LibraryFolderPager, which also receives the state and the
 * title.
 */
package app.ui.screens

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel2
import kotlinx.coroutines.launch
import ui.folders.scrollToSelected
import ui.library.LibraryFolder
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * The library page: the user's folders and the watch history as tabs over a pager, one page per
 * folder.
 */
@Composable
fun LibraryScreen(
    modifier: Modifier,
    navController: NavHostController,
    mainGraphsNavController: NavHostController,
    libraryPageViewModel: LibraryViewModel,
    authUserViewModel: MainViewModel,
    searchPageViewModel: PlayerViewModel2,
    settingsPageViewModel: AuthSource,
    offlinePageViewModel: AnimeFoldersViewModel,
    foldersViewModel: FoldersViewModel = hiltViewModel(),
) {
    // The cast requires the composition's context to be an Activity; any other context throws
    // ClassCastException.
    val activity = LocalContext.current as Activity
    val itemsState = libraryPageViewModel.itemsState.collectAsState()
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition, not again when itemsState changes.
        FullscreenSetupCoroutine(activity, libraryPageViewModel, itemsState)()
    }
    Box(modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface), contentAlignment = Alignment.Center) {
        when (val state = itemsState.value) {
            is SuccessState<*> -> {
                // The success data must be a List<LibraryFolder>. The cast is unchecked, so a
                // different element type fails only when an item is used.
                @Suppress("UNCHECKED_CAST")
                val folders = state.data as List<LibraryFolder>
                // There is one page per folder, in list order.
                val pagerState = rememberPagerState { folders.size }
                // The title is re-derived whenever the current page changes, and the derived state
                // is rebuilt when a new folders list arrives; for example, page 2 of folders A, B,
                // C gives C.
                val titleState = remember(folders) { derivedStateOf { folders[pagerState.currentPage].title } }
                // tabsState scrolls the tab row and is the state that scrollToSelected moves.
                val tabsState = rememberLazyListState()
                // This scope launches the pager animation from a tab's click.
                val scope = rememberCoroutineScope()
                // The tab row follows the pager, so the selected folder's tab stays in view.
                LaunchedEffect(titleState.value) {
                    // The effect restarts whenever the current title changes, passing all titles
                    // and the selected one.
                    scrollToSelected(tabsState, folders.map { it.title }, titleState.value)
                }
                Column(Modifier.fillMaxSize()) {
                    LazyRow(
                        state = tabsState,
                        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // A tab is selected when its index matches the pager's current page, which
                        // switches its colours to primary and onPrimary.
                        itemsIndexed(folders) { page, folder ->
                            val selected = page == pagerState.currentPage
                            Text(
                                folder.title,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(50))
                                    .background(
                                        if (selected) MaterialTheme.colorScheme.primary
                                        else MaterialTheme.colorScheme.surfaceContainerHigh
                                    )
                                    .clickable { scope.launch { pagerState.animateScrollToPage(page) } }
                                    .padding(horizontal = 15.dp, vertical = 8.dp),
                                color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                    // The pager fills the height under the tab row. Each page calls
                    // LibraryFolderPager with empty padding, this pager scope and the page index.
                    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().weight(1f)) { page ->
                        LibraryFolderPager(
                            PaddingValues(), navController, libraryPageViewModel, foldersViewModel, mainGraphsNavController,
                            settingsPageViewModel, authUserViewModel, offlinePageViewModel, itemsState, titleState
                        )(this, page)
                    }
                }
            }
            is ErrorState -> PageStates.errorScreen(Modifier, state.onRetry, state.message)
            else -> CircularProgressIndicator(
                modifier = Modifier.size(35.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 4.dp,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
                strokeCap = StrokeCap.Round,
            )
        }
    }
}
