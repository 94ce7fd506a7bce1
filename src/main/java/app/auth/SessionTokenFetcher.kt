/*
 * Waits for the first value of the EpisodeFlow's flow and passes it, together with the int state's
 * current value, to MainViewModel.refresh.
 */
package app.auth

import androidx.compose.runtime.MutableIntState
import app.prefs.EpisodeFlow
import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class SessionTokenFetcher(
    private val label: MainViewModel,
    private val loading: EpisodeFlow,
    private val retryPolicy: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sessionSrc = label
        val token = loading.flow.first()

        // If the first value is not a String, this cast throws and refresh is never called.
        val tokenStr = token as String
        sessionSrc.refresh(tokenStr, retryPolicy.intValue)
    }
}
