/*
 * Runs clearSuspendAction in the given scope and waits for it. Only then does it set the loading
 * flag to false, so a failure leaves the flag set.
 */
package app.ui.screens

import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import androidx.compose.runtime.MutableState

suspend fun resetLoadingFlag(scope: CoroutineScope, viewModel: MainViewModel, loadingState: MutableState<Boolean>) {
    val deferred: Deferred<Unit> = scope.async {
        clearSuspendAction(viewModel)
    }

    deferred.await()
    loadingState.value = false
}
