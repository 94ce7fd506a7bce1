/*
 * Reloads the view model, loads page 0 for the current user through loadPageFlagged and then
 * lowers the boolean flag.
 */
package app.pagelist

import androidx.compose.runtime.MutableState
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import kotlinx.coroutines.flow.first

suspend fun retryLoad(
    viewModel: DownloadViewModel,
    source: UserStore,
    returnOnYield: MutableState<Boolean>
) {
    val viewModelSnap = viewModel!!
    val sourceSnap = source!!
    val returnOnYieldSnap = returnOnYield!!

    viewModelSnap.reload()
    val currentStringUserId = sourceSnap.userFlow20.first() as String
    viewModelSnap.loadPageFlagged(currentStringUserId, 0)
    // Not reached if reload, the user read or the flagged load throws, in which case the flag
    // keeps its earlier value.
    returnOnYieldSnap.value = false
}
