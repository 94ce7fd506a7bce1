/*
 * Starts a rate update in the view model's scope without waiting, so callers return before
 * putUserRateCoroutine finishes.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarHostState

fun RateUpdateLauncher(
    repository: AuthViewModel,
    rateId: Long,
    rateValue: Int,
    rateName: String,
    rateStatus: String,
    rateModel: SnackbarHostState
) {
    repository.viewModelScope.launch {
        repository.putUserRateCoroutine(rateId, rateValue, rateStatus, rateName, rateModel)
    }
}
