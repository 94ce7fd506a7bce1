/*
 * Shows the text of a successful message state in a snackbar.
 */
package app.ui.screens

import W.MessageHost
import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun MessageSnackbarEffect(
    snackbarHostState: MessageHost,
    messageState: MutableState<HandleUiState>
) {
    // The cast throws unless messageState holds a Success.
    val message = (messageState.value as SuccessState<String>).data
    snackbarHostState.showSnackbar(message)
}
