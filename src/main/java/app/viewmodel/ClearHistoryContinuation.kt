/*
 * A launch block that clears the library history cache held in LibraryViewModel._history and logs
 * any exception instead of passing it on.
 */
package app.viewmodel

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ui.library.LibraryHistoryFolder as HistoryFolderCache

/**
 * Launch block that resets the library history cache to empty while keeping the current page.
 */
class ClearHistoryContinuation(private val pageState: LibraryViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The flow is read and written in two separate steps, so an update made by another
            // coroutine between the read and the write is overwritten.
            val mutableStateFlow = pageState._history
            val historyFolderCache = mutableStateFlow.value
            // A null cache resets to page 0; in both cases the count is zero and both lists are
            // empty.
            mutableStateFlow.value = HistoryFolderCache(0, historyFolderCache?.loadedPage ?: 0, emptyList(), emptyList())
        } catch (e: Exception) {
            // Failures are only logged; the history state stays as it was before the attempt.
            Log.e("LibraryPageViewModel", "clearUserHistoryError", e)
        }
    }
}
