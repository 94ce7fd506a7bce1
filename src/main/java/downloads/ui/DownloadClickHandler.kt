package downloads.ui

import android.content.Context
import app.offline.OfflineAnimeEntity
import app.viewmodel.AnimeFoldersViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handler for a card; the clicked entity passed in is ignored in favour of the item given at
 * construction.
 */
class DownloadClickHandler(
    private val scope: CoroutineScope,
    private val repository: CoroutineExceptionHandler,
    private val items: List<Any?>,
    private val onDone: (Boolean) -> Unit,
    private val item: OfflineAnimeEntity,
    private val context: Context,
    private val downloader: AnimeFoldersViewModel,
) : Function1<OfflineAnimeEntity, Unit> {
    override fun invoke(it: OfflineAnimeEntity) {
        // Runs on the IO dispatcher with repository as the exception handler, so a failed deletion
        // is handed to it instead of crashing the scope.
        scope.launch(Dispatchers.IO + repository) {
            DownloadAllCoroutine(
                items = items,
                onDone = onDone,
                item = item,
                context = context,
                downloader = downloader,
            ).invoke(this)
        }
    }
}
