/*
 * Holds UI state for submitting a code. Each submitCode call launches a TvQrLoginJob in
 * viewModelScope, passing it this view model and the code.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.EventsService
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.storage.UserStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CodeViewModel(
    val eventsServiceApi: EventsService,
    val userDataStore: UserStore,
) : ViewModel() {
    /**
     * Starts as EmptyValue. uiState exposes it read-only to observers.
     */
    val _state = MutableStateFlow<Any>(EmptyValue)
    val uiState: StateFlow<Any> = _state.asStateFlow()

    fun submitCode(code: String) {
        viewModelScope.launch(block = {
            TvQrLoginJob(this@CodeViewModel, code).run()
        })
    }
}
