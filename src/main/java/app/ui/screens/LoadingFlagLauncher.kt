/*
 * Sets loadingState to true, runs retryLoad in a child of scope, waits for that child to end and
 * then clears the flag. If the caller is cancelled during join, the flag stays true.
 */
package app.ui.screens

import Z.X_2
import app.viewmodel.EpisodesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun launchLoading(scope: CoroutineScope, loadingState: X_2<Boolean>, repository: EpisodesViewModel, pageIndexState: X_2<Int>) {
    loadingState.value = true
    val deferredResult = scope.launch { retryLoad(repository, pageIndexState) }
    deferredResult.join()
    loadingState.value = false
}
