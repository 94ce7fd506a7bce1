/*
 * Shows the message of the Error in state as a snackbar; any other state type throws.
 */
package app.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState

suspend fun errorShow(messenger: SnackbarHostState, state: MutableState<HandleUiState<*>>) {
    messenger.showSnackbar((state.value as HandleUiState.Error).message)
}
