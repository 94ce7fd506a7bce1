package downloads.ui

import android.content.Context
import app.offline.OfflineAnimeEntity
import app.viewmodel.AnimeFoldersViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Deletes one entity and reports completion through onDone only in one case.
 */
class DownloadAllCoroutine(
    private val items: List<Any?>,
    private val onDone: (Boolean) -> Unit,
    private val item: OfflineAnimeEntity,
    private val context: Context,
    private val downloader: AnimeFoldersViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // async followed by await suspends until the deletion finishes, so the onDone check runs
        // after it.
        scope.async {
            DownloadFileCoroutine(
                item = item,
                context = context,
                downloader = downloader,
            ).invoke()
        }.await()

        // onDone(false) fires only when items is empty; with any items nothing is reported.
        if (items.isEmpty()) onDone(false)
    }
}
