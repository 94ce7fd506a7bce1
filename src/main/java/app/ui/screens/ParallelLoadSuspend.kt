/*
 * Starts the watch and friends loads concurrently in the given scope with the same delay. It
 * clears the loading flag only after both have completed.
 */
package app.ui.screens

import app.viewmodel.ServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ParallelLoadSuspend(
    private val serviceHolder: ServiceHolder,
    private val delayMs: Long,
    private val isLoadingFriends: Z.X_2<Boolean>,
) {
    suspend fun run(scope: CoroutineScope) {
        val loadWatch = scope.async { serviceHolder.loadWatch(delayMs) }
        val loadFriends = scope.async { serviceHolder.loadFriends(delayMs) }
        loadWatch.join()
        // await rethrows a failure from loadFriends, and in that case the flag is not cleared.
        loadFriends.await()
        isLoadingFriends.value = false
    }
}
