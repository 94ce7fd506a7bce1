package app.pagescreen

import app.state.EmptyValue
import app.viewmodel.AuthSource

/**
 * Moves the state from null to EmptyValue; any other current value is left untouched.
 */
fun resetSettings(viewModel: AuthSource) {
    viewModel.stateFlow.compareAndSet(null, EmptyValue)
}
