/*
 * Runs LoadPageCoroutine as a child of the given scope, waits for it, then sets isRunning to
 * false.
 */
package app.ui.screens

import app.viewmodel.AnimeDetailsViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadAndResetCoroutine(
    private val query: String,
    private val repository: AnimeDetailsViewModel,
    private val isRunning: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val deferred = scope.async(
            block = LoadPageCoroutine(
                query,
                repository
            )
        )
        // If the load throws, await rethrows it, and isRunning is not reset.
        deferred.await()
        isRunning.value = false
    }
}
