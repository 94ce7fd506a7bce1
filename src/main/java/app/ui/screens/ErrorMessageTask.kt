/*
 * Shows the current error state's message in a snackbar.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState

class ErrorMessageTask(
    private val repository: SnackbarHostState,
    private val uiState: MutableState<HandleUiState<*>>
) {

    suspend fun run() {

        // The state must be an Error here, or the cast throws.
        this.repository.showSnackbar((this.uiState.value as HandleUiState.Error).message)
    }

}
