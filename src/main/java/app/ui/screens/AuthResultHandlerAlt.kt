/*
 * Shows the text of a success or error state in a snackbar, then sets the library view model's
 * busy state to empty.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState
import app.viewmodel.LibraryViewModel

class AuthResultHandlerAlt(private val repository: SnackbarHostState,
private val viewModel: LibraryViewModel,
private val uiState: MutableState<HandleUiState>

) {

    suspend fun run() {
        val value = this.uiState.value
        when {
            // Success is read as carrying a String. Any other state shows nothing and goes
            // straight to the reset, which runs after the snackbar closes.
            value is HandleUiState.Success<*> -> {
                this.repository.showSnackbar((this.uiState.value as HandleUiState.Success<String>).data)
            }
            value is HandleUiState.Error -> {
                this.repository.showSnackbar((this.uiState.value as HandleUiState.Error).message)
            }
        }
        val viewModel = this.viewModel
        val state: HandleUiState = HandleUiState.EmptyValue
        viewModel.busy.value = state
    }

}
