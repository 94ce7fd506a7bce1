package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SnackbarHostState
import app.viewmodel.FoldersViewModel
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error
import app.api.HandleResponse.HandleUiState.Success

internal suspend fun resultRelay(
    sink: SnackbarHostState,
    viewModel: FoldersViewModel,
    uiState: MutableState<HandleUiState<*>>
) {
    // Success must carry a String. The Error payload is shown as is, and other states show
    // nothing.
    when (val state = uiState.value) {
        is Success<*> -> {
            val message = state.a as String
            sink.showSnackbar(message, withDismissAction = true)
        }
        is Error -> {
            val message = state.a
            sink.showSnackbar(message, withDismissAction = true)
        }
        else -> {}
    }
    // This runs only after showSnackbar returns, i.e. once dismissed or timed out. With no message
    // it runs at once.
    viewModel.selectedFolder.value = EmptyValue
}
