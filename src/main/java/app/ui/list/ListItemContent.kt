package app.ui.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import ui.library.LibraryAnimeFolder as FolderContent
import ui.library.LibraryFolder
import app.viewmodel.LibraryViewModel
import app.api.HandleResponse.HandleUiState.EmptyValue

/**
 * Lazy list item of a folder: kind 0 shows the folder title with its item count,
 * kind 1 shows a progress indicator while more items of the folder are loading.
 */
class ListItemContent {
    /**
     * Selects the body run by invoke: 0 for the folder title row, any other value for the loading
     * indicator row.
     */
    val kind: Int
    val itemsState: State<List<FolderContent>?>
    val items: List<LibraryFolder>
    val index: Int
    val extra: Any?

    constructor(itemsState: State<List<FolderContent>?>, items: List<LibraryFolder>, index: Int, extra: State<*>) {
        kind = 1
        this.itemsState = itemsState
        this.items = items
        this.index = index
        this.extra = extra
    }

    /**
     * Kind 0 constructor: extra holds the LibraryViewModel handed to the title row's click callback.
     */
    constructor(items: List<LibraryFolder>, index: Int, extra: LibraryViewModel, itemsState: State<List<FolderContent>?>) {
        kind = 0
        this.items = items
        this.index = index
        this.extra = extra
        this.itemsState = itemsState
    }

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                    val modifier = Modifier.padding(top = 13.dp)
                    val value = itemsState.value
                    val count = if (value != null) {
                        // Matches content to the folder at items[index] by id; a missing list or a
                        // missing match shows a count of 0.
                        val content = value.firstOrNull {
                            it.title == items[index].title
                        }
                        if (content != null) content.certainFolder.count else 0
                    } else {
                        0
                    }
                    val name = items[index].title
                    val actions = extra as LibraryViewModel
                    // The cached callback is rebuilt only when actions, items or index differ from
                    // the last composition, or nothing was cached yet.
                    val callback = remember(actions, items, index) { FolderItemAction(actions, items, index) }
                    FolderTitle(modifier, count, callback, name, items[index].sortParam)
            }
            else -> {
                    val value = itemsState.value
                    val content = value?.firstOrNull {
                        it.title == items[index].title
                    }
                    if ((extra as State<*>).value is EmptyValue) {
                        // While a page loads (EmptyValue) the matching content must exist and have a non-null
                        // item list, otherwise the double-bang calls throw.
                        val loaded = content!!.certainFolder.items?.size
                        // More items remain to be loaded: show the indicator below the list
                        if (loaded!! < content.certainFolder.count) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(35.dp).padding(vertical = 8.dp),
                                color = MaterialTheme.colorScheme.onSurface,
                                strokeWidth = 4.dp,
                                trackColor = MaterialTheme.colorScheme.surfaceVariant,
                                strokeCap = StrokeCap.Round,
                            )
                        }
                    }
            }
        }
    }
}
