/*
 * Shows the text of a success or error state in a snackbar, then resets the folder view model's
 * selected folder to the empty state.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState
import app.viewmodel.FoldersViewModel

class AuthResultHandler(
    private val repository: SnackbarHostState,
    private val store: FoldersViewModel,
    private val uiState: MutableState<HandleUiState>

) {

    suspend fun run() {
        val errorValue = this.uiState.value
        when {
            errorValue is HandleUiState.Success<*> -> {
                // showSnackbar suspends until the snackbar is dismissed or acted on, so the reset
                // waits for it. Other states go straight to the reset.
                this.repository.showSnackbar((this.uiState.value as HandleUiState.Success<String>).data)
            }
            errorValue is HandleUiState.Error -> {
                this.repository.showSnackbar((this.uiState.value as HandleUiState.Error).message)
            }
        }

        val manager = this.store
        val state: HandleUiState = HandleUiState.EmptyValue
        manager.selectedFolder.value = state
    }
}
