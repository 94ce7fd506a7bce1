/*
 * Reads uiState once and, for a Success, casts its data to String and passes it to messageHost.b;
 * for an Error, passes the message instead. It then resets viewModel.loading to EmptyValue
 * whatever the state was.
 */
package app.ui.screens

import W.Y1_2
import Z.X_2
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState
import app.viewmodel.FoldersViewModel

suspend fun handleUiState(messageHost: Y1_2, viewModel: FoldersViewModel, uiState: X_2<*>) {
    val value = uiState.value
    if (value is HandleUiState.Success<*>) {
        // A Success whose data is not a String throws ClassCastException here, so the loading
        // reset below is skipped.
        val successMessage = (uiState.value as HandleUiState.Success<*>).data as String
        messageHost.b(successMessage)
    } else if (value is HandleUiState.Error) {
        val errorMessage = (uiState.value as HandleUiState.Error).message
        messageHost.b(errorMessage)
    }
    viewModel.loading.value = EmptyValue
}
