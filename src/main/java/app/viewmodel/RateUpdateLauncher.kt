package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.MessageSender

fun RateUpdateLauncher(
    repository: AuthViewModel,
    rateId: Long,
    rateValue: Int,
    rateName: String,
    rateStatus: String,
    rateModel: MessageSender
) {
    // Fire-and-forget: this returns at once, and the update is cancelled if the view model's scope
    // is cleared.
    repository.viewModelScope.launch {
        PutUserRateCoroutine(repository, rateId, rateValue, rateStatus, rateName, rateModel)
    }
}
