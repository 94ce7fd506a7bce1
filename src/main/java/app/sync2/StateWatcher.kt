/*
 * Launches the view model's watchState with the given interval in its viewModelScope, but only
 * while the observed state is still EmptyValue. Each call made in that condition launches another
 * coroutine.
 */
package app.sync2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState
import app.viewmodel.AuthViewModel
import kotlinx.coroutines.launch

class StateWatcher(
    private val scope: AuthViewModel,
    private val interval: Long,
    private val stateFlow: MutableState<HandleUiState>
) {
    operator fun invoke() {
        if (stateFlow.value is EmptyValue) {
            scope.viewModelScope.launch { scope.watchState(interval) }
        }
    }
}
