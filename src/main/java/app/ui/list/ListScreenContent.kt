/*
 * Shows the contents of one library folder, found by matching the title of items[index] against
 * the loaded FolderContent entries. FolderContentList chooses among a spinner, a lazy column, an
 * empty message and an error screen, based on the loading flag, the loaded entries and errorState.
 * FolderItemsContent fills the column with a kind 0 ListItemContent header, one card per entry
 * whose anime has a kind, and a kind 1 ListItemContent footer. Both functions repeat the same
 * title lookup, so they agree on which folder is shown.
 */
package app.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.api.HandleResponse.HandleUiState
import app.ui.library.AnimeDetailsCard
import app.ui.screens.PageStates
import ui.library.LibraryAnimeFolder as FolderContent
import ui.library.LibraryFolder
import app.viewmodel.LibraryViewModel
import app.viewmodel.FoldersViewModel
import app.api.HandleResponse.HandleUiState.Error as ErrorState

/** LibraryFolder screen body: a loading indicator, the folder's items, an empty message or an error. */
@Composable
fun FolderContentList(
    listState: LazyListState,
    itemsState: State<List<FolderContent>?>,
    items: List<LibraryFolder>,
    index: Int,
    onRetry: LibraryViewModel,
    scrollState: NavHostController,
    onSelect: FoldersViewModel,
    errorState: State<HandleUiState<*>>,
    loadingState: State<Boolean>,
) {
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface), contentAlignment = Alignment.Center) {
            // loadingState wins over everything else, so loaded items stay hidden while it is
            // true.
            if (loadingState.value) {
                LoadingIndicator()
            } else {
                run content@{
                    if (itemsState.value != null) {
                        // With duplicate titles the first entry wins, and items[index] throws if
                        // index is out of range.
                        val content = itemsState.value?.firstOrNull {
                            it.title == items[index].title
                        }
                        if (content != null) {
                            val collection = content.certainFolder.items
                            // A null item list and an empty one both lead to the empty message.
                            if (collection != null && !collection.isEmpty()) {
                                LazyColumn(
                                    Modifier.fillMaxSize(),
                                    state = listState,
                                    verticalArrangement = Arrangement.spacedBy(3.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    FolderItemsContent(items, index, onRetry, itemsState, scrollState, onSelect, errorState)
                                }
                            } else {
                                Text(
                                    "Элементы отсутствуют!",
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 16.sp,
                                )
                            }
                            // Leaving the labeled run here skips the error and loading fallback
                            // below once a matching folder exists.
                            return@content
                        }
                    }
                    // Reached when nothing is loaded or no loaded folder has the wanted title. The
                    // error screen needs both a null itemsState and an Error value; for example, a
                    // loaded list without the title while errorState is Error still shows the
                    // spinner.
                    if (itemsState.value == null && errorState.value is ErrorState) {
                        val error = errorState.value as ErrorState
                        // The retry action and the message both come from the Error value itself.
                        PageStates.errorScreen(Modifier, error.onRetry, error.message)
                    } else {
                        LoadingIndicator()
                    }
                }
            }
    }
}

/** The folder's list: its title row, its anime, then the indicator while more pages load. */
fun LazyListScope.FolderItemsContent(
    items: List<LibraryFolder>,
    index: Int,
    onRetry: LibraryViewModel,
    itemsState: State<List<FolderContent>?>,
    scrollState: NavHostController,
    onSelect: FoldersViewModel,
    errorState: State<HandleUiState<*>>,
) {
    // The header uses the kind 0 constructor, with onRetry as the LibraryViewModel for the title
    // row's callback.
    item { ListItemContent(items, index, onRetry, itemsState)() }
    // With no matching folder or a null item list this is empty, so only the header and footer
    // items are emitted.
    val folderItems = itemsState.value?.firstOrNull { it.title == items[index].title }?.certainFolder?.items ?: emptyList()
    items(folderItems) { folder ->
        // Folders whose anime has no kind render nothing.
        val anime = folder.anime
        if (anime?.kind != null) {
            AnimeDetailsCard(scrollState, anime, onRetry, onSelect)
        }
    }
    // The footer uses the kind 1 constructor with errorState, so its spinner appears only while
    // errorState holds EmptyValue and fewer items than the folder count are loaded.
    item { ListItemContent(itemsState, items, index, errorState)() }
}

@Composable
private fun LoadingIndicator() {
    // Shared spinner for the loading flag and for the fallback when no folder matches.
    CircularProgressIndicator(
        modifier = Modifier.size(34.dp),
        color = MaterialTheme.colorScheme.primary,
        strokeWidth = 4.dp,
        trackColor = MaterialTheme.colorScheme.surfaceVariant,
        strokeCap = StrokeCap.Round,
    )
}
