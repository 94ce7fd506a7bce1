/*
 * Clears the pages state, loads page 0 for the current user and then lowers the boolean flag.
 */
package app.pagelist

import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import kotlinx.coroutines.flow.first

suspend fun loadPageWithFlag(
    viewModel: DownloadViewModel,
    source: UserStore,
    returnOnYield: MutableState<Boolean>
) {
    val viewModelSnap = viewModel!!
    val sourceSnap = source!!
    val returnOnYieldSnap = returnOnYield!!

    // The reset happens before the suspending user read, so the pages state stays EmptyValue while
    // that read waits.
    viewModelSnap.pagesState.value = EmptyValue
    val currentStringUserId = sourceSnap.userFlow20.first() as String
    viewModelSnap.loadPage(currentStringUserId, 0)
    // This line is reached only if both the read and loadPage return normally. Otherwise the flag
    // keeps its earlier value.
    returnOnYieldSnap.value = false
}
