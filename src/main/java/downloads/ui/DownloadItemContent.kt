/*
 * Draws one downloaded entry's row by forwarding the navigator, selection list, shared state,
 * selection flag and view model unchanged to ItemRow, with onClick wrapped in a remembered lambda.
 */
package downloads.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.offline.OfflineAnimeEntity
import app.viewmodel.AnimeFoldersViewModel
import androidx.navigation.NavHostController

class DownloadItemContent(
    private val navigator: NavHostController,
    private val items: SnapshotStateList<Int>,
    private val modifierState: MutableState<Long>,
    private val onClick: (Boolean) -> Unit,
    private val selectable: Boolean,
    private val downloader: AnimeFoldersViewModel,
) {

    /**
     * The entity is the only per-call input, and every other value comes from the constructor, so
     * one instance can draw any entry.
     */
    @Composable
    operator fun invoke(item: OfflineAnimeEntity) {
        // Callback wrapper kept across recompositions while onClick is unchanged
        val onItemClick = remember(onClick) { { checked: Boolean -> onClick(checked) } }
        // onItemClick forwards the checked flag unchanged, so ItemRow's clicks reach onClick
        // exactly as given.
        ItemRow(
            navigator = navigator,
            item = item,
            items =items,
            modifierState = modifierState,
            onClick = onItemClick,
            selectable = selectable,
            downloader = downloader,
        )
    }
}
