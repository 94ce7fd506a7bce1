/*
 * Asks the view model to load episodes from 0 only when the state is EmptyValue; any other state
 * is left alone.
 */
package app.ui.content2

import androidx.compose.runtime.State
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState
import app.viewmodel.EpisodesViewModel

suspend fun conditionalRetryCoroutine(source: EpisodesViewModel, stateFlow: State<HandleUiState<*>>) {
    if (stateFlow.value is EmptyValue) {
        source.loadEpisodes(0)
    }
}
