package app.anime.detail

import kotlinx.coroutines.flow.StateFlow
import app.viewmodel.AuthViewModel
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState

/**
 * Asks [source] to load the first page when [state] holds
 * [EmptyValue]; any other state leaves it untouched.
 */
internal suspend fun DelayedStateCheckContinuation(source: AuthViewModel, delayMs: Long, state: StateFlow<HandleUiState<*>>) {
    // Page 0 is requested only while nothing has been loaded; a loading, success or error state is
    // left untouched.
    if (state.value is EmptyValue) source.loadSkipTimes(delayMs, 0)
}
