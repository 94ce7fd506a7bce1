/*
 * Draws the lazy-list entry at one index: it takes the entity from items, skips it if allItems has
 * no entry with the same id, and otherwise hands DownloadCard the entity, a deletion handler and a
 * row composable. The handler is a remembered DownloadClickHandler that launches this entity's
 * deletion in scope, while the row content builds a fresh DownloadItemContent on each call.
 */
package downloads.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.offline.OfflineAnimeEntity
import app.viewmodel.AnimeFoldersViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController

class DownloadItemsBlock(
    private val items: List<OfflineAnimeEntity>,
    private val allItems: List<OfflineAnimeEntity>,
    private val scope: CoroutineScope,
    private val repository: CoroutineExceptionHandler,
    private val context: Context,
    private val downloader: AnimeFoldersViewModel,
    private val onClick: (Boolean) -> Unit,
    private val navigator: NavHostController,
    private val filters: SnapshotStateList<Int>,
    private val state: MutableState<Long>,
    private val selectable: Boolean,
) {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items, or this throws IndexOutOfBoundsException.
        val entity = items[index]

        val existing: OfflineAnimeEntity? =
            allItems.firstOrNull { it.id == entity.id }

        // Nothing is drawn for this slot when the id is absent; for example, allItems with ids 1
        // and 2 and an entity with id 3 return here.
        if (existing == null) return

        // fillParentMaxWidth is only reachable through the LazyItemScope receiver, hence
        // with(item).
        val modifier = with(item) { Modifier.fillParentMaxWidth() }
        val background = Color.Transparent

        // Reused across recompositions until a key changes; the keys are exactly the values the
        // handler captures.
        val onDone: (OfflineAnimeEntity) -> Unit =
            remember(scope, repository, entity, context, downloader, allItems, onClick) {
                // The handler ignores the entity passed to invoke and always deletes the captured
                // entity, so binding item to entity ties it to this row.
                DownloadClickHandler(
                    scope =scope,
                    repository =repository,
                    items =allItems,
                    onDone =onClick,
                    item =entity,
                    context =context,
                    downloader =downloader,
                )
            }

        // Built anew on each composition, so the row always sees the current filters, state and
        // selectable values.
        val content: @Composable (OfflineAnimeEntity) -> Unit = {
            DownloadItemContent(
                navigator =navigator,
                items =filters,
                modifierState =state,
                onClick =onClick,
                selectable =selectable,
                downloader =downloader,
            )(it)
        }

        DownloadCard(
            modifier = modifier,
            containerColor = background,
            item = entity,
            onDone = onDone,
            trailingState = 0,
            contentState = content,
        )
    }
}
