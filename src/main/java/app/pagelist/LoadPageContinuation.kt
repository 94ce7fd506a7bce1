/*
 * Reads the first user id from the store, then asks the view model to load the page whose number
 * is held in the integer state.
 */
package app.pagelist

import androidx.compose.runtime.MutableState
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import kotlinx.coroutines.flow.first

suspend fun loadPage(
    viewModel: DownloadViewModel,
    source: UserStore,
    returnOnYield: MutableState<Int>
) {
    val viewModelSnap = viewModel!!
    val sourceSnap = source!!
    val returnOnYieldSnap = returnOnYield!!
    // first() suspends until the flow emits once and then stops collecting. The cast throws if
    // that value is not a String.
    val currentStringUserId = sourceSnap.userFlow20.first() as String
    viewModelSnap.loadPage(currentStringUserId, returnOnYieldSnap.value as Int)
}
