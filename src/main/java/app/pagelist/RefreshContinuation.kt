/*
 * Raises the boolean flag, loads the page numbered by the integer state in a job launched on the
 * given scope, waits for that job and then lowers the flag.
 */
package app.pagelist

import androidx.compose.runtime.MutableState
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun refresh(
    scope: CoroutineScope,
    returnOnYield: MutableState<Boolean>,
    viewModel: DownloadViewModel,
    source: UserStore,
    returnOnYield2: MutableState<Int>
) {
    val scopeSnap = scope!!
    val returnOnYieldFirstSnap = returnOnYield!!
    val viewModelSnap = viewModel!!
    val sourceSnap = source!!
    val callback = returnOnYield2!!
    returnOnYieldFirstSnap.value = true
    // The load runs as a child of scope rather than of the caller.
    val task = scopeSnap.launch { loadPage(viewModelSnap, sourceSnap, callback) }
    // join does not rethrow a failure from the load, so the flag is lowered either way. Only
    // cancelling this caller during the wait skips the reset.
    task.join()
    returnOnYieldFirstSnap.value = false
}
