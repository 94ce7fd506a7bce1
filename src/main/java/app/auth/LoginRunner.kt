/*
 * Sets the boolean state to true, launches a SessionTokenFetcher as a child of the given scope,
 * waits for it, then sets the state back to false.
 */
package app.auth

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.prefs.EpisodeFlow
import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoginRunner(
    private val scopeValue: MutableState<Boolean>,
    private val busyState: MainViewModel,
    private val tokenSource: EpisodeFlow,
    private val retryPolicy: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scopeValue.value = true

        val launched = scope.launch(
            block = SessionTokenFetcher(busyState, tokenSource, retryPolicy)
        )

        // join suspends until the fetch completes or is cancelled, so the flag clears only after
        // refresh has returned.
        launched.join()
        scopeValue.value = false
    }
}
