/*
 * Calls compareAndSet on the view model's stateFlow to replace null with EmptyValue.
 */
package app.pagescreen

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.viewmodel.AuthSource

fun resetSettings(viewModel: AuthSource) {
    viewModel.stateFlow.compareAndSet(null, EmptyValue)
}
