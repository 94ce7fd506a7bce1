/*
 * Opens the detail screen once a hub ID is known, taken from the request or from a successful
 * create result. The start call is launched in the view model's scope, so create returns without
 * waiting for it.
 */
package hub.actions

import app.ui.screens2.DetailScreenKt
import app.ui.screens2.PlayerParamsKt
import app.viewmodel.PlayerViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import hubs.PostCreateHub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class HubPostCreateAction(
    private val request: DownloadItemContent,
    private val scope: PlayerViewModel,
    private val hubStateFlow: MutableState<String?>,
    private val flagFlow: MutableState<HandleUiState>,
    private val userStateFlow: MutableState<HandleUiState>,
    private val countFlow: MutableState<Int>,
    private val translationFlow: MutableState<String>
) {
    suspend fun CoroutineScope.create() {
        // && binds tighter than ||. A Success in userStateFlow alone is enough; otherwise a
        // non-null hubStateFlow, a Success flag and a non-empty request hubId are all required.
        if (hubStateFlow.value != null && flagFlow.value is SuccessState<*> && request.hubId != ""
            || userStateFlow.value is SuccessState<*>) {
            // If request.hubId is empty, the first branch of the check failed, so userStateFlow
            // must be Success, which the cast in the ID choice relies on.
            val page = PlayerParamsKt.intValue(countFlow)
            val info = translationFlow.value
            
            // Выбор ID хаба (из запроса или из созданного хаба)
            val id = if (request.hubId != "") request.hubId else {
                (userStateFlow.value as SuccessState<PostCreateHub>).data.hubId
            }
            
            scope.viewModelScope.launch {
                // Passes 0 and true as the fifth and sixth arguments, where the sync loop passes
                // the current count and flag.
                DetailScreenKt.start(
                    id,
                    request.id,
                    page,
                    info,
                    0,
                    true,
                    scope
                )
            }
        }
    }
}
