package app.ui.screens

import androidx.compose.runtime.State
import androidx.compose.material3.SnackbarHostState
import app.viewmodel.FoldersViewModel
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error
import app.api.HandleResponse.HandleUiState.Success

internal suspend fun resultRelay(
    sink: SnackbarHostState,
    viewModel: FoldersViewModel,
    uiState: State<HandleUiState<*>>
) {
    // Success must carry a String. The Error payload is shown as is, and other states show
    // nothing.
    val state = uiState.value
    when (state) {
        is Success<*> -> {
            val message = state.data as String
            sink.showSnackbar(message, withDismissAction = true)
        }
        is Error -> {
            val message = state.message
            sink.showSnackbar(message, withDismissAction = true)
        }
        else -> {}
    }
    // This runs only after showSnackbar returns, i.e. once dismissed or timed out. With no message
    // it runs at once. Only the state read above goes back to EmptyValue: a newer result that the
    // flow already holds, and that this state may lag behind, stays to be shown.
    viewModel._selectedFolder.compareAndSet(state, EmptyValue)
}
