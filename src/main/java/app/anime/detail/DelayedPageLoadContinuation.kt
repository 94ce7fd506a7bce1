package app.anime.detail

import androidx.compose.runtime.MutableState
import app.viewmodel.AuthViewModel

/**
 * Asks the [source] view-model to load the page number held in
 * [state].
 */
internal suspend fun DelayedPageLoadContinuation(source: AuthViewModel, delayMs: Long, state: MutableState<Int>) {
    // Reads the page once when called, so a later change to state does not affect this request.
    val callerArg: Int = state.value
    source.loadSkipTimes(delayMs, callerArg)
}
