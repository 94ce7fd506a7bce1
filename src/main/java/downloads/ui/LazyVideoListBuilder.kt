/*
 * Fills a lazy list with a title item followed by one DownloadItemsBlock per downloaded entity,
 * each keyed by its id. As a plain function of LazyListScope, it can serve directly as a lazy
 * list's content lambda. Scope, exception handler, context, view model, callbacks and state are
 * forwarded unchanged to every block.
 */
package downloads.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.offline.OfflineAnimeEntity
import app.viewmodel.AnimeFoldersViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController

class LazyVideoListBuilder(
    private val items: List<OfflineAnimeEntity>?,
    private val scope: CoroutineScope,
    private val repository: CoroutineExceptionHandler,
    private val context: Context,
    private val downloader: AnimeFoldersViewModel,
    private val onClick: (Boolean) -> Unit,
    private val navigator: NavHostController,
    private val filters: SnapshotStateList<Int>,
    private val state: MutableState<Long>,
    private val selectable: Boolean,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        // The header is added even when items is null or empty, so such a list shows only the
        // title.
        lazyColumn.item { DownloadedVideosHeader.instance(this) }

        // One entry per downloaded item, keyed by its id
        if (!items.isNullOrEmpty()) {
            // Ids must be unique, because Compose lazy lists reject duplicate keys. Passing the
            // same list as both items and allItems means each index looks itself up in its own
            // list.
            lazyColumn.items(
                count = items.size,
                key = { index -> items[index].id },
                contentType = { null },
            ) { index ->
                DownloadItemsBlock(
                    items =items,
                    allItems =items,
                    scope =scope,
                    repository =repository,
                    context =context,
                    downloader =downloader,
                    onClick =onClick,
                    navigator =navigator,
                    filters =filters,
                    state =state,
                    selectable =selectable,
                ).invoke(this, index)
            }
        }
    }
}
