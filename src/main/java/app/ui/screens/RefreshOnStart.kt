/*
 * Runs refreshCoroutine in the given scope and waits for it, then calls refresh. If that work
 * fails, await rethrows and refresh is skipped.
 */
package app.ui.screens

import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun refreshOnStart(scope: CoroutineScope, viewModels: MainViewModel) {
    val deferred: Deferred<Unit> = scope.async {
        refreshCoroutine(viewModels)
    }

    deferred.await()
    viewModels.refresh()
}
