/*
 * Starts a premium subscription fetch in the view model's scope only when the state holds
 * EmptyValue; the launch returns at once, so the caller does not wait for the fetch.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState
import app.viewmodel.FetchPremiumSubscriptionsJob
import app.viewmodel.UserReportsViewModel
import kotlinx.coroutines.launch

suspend fun PaywallCheckCoroutine(vm: UserReportsViewModel, state: MutableState<HandleUiState<*>?>) {
    if (state.value is EmptyValue) {
        vm.viewModelScope.launch {
            FetchPremiumSubscriptionsJob(vm)
        }
    }
}
