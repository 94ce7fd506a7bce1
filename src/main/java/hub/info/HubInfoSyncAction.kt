/*
 * Polls once per second: it copies the host's watch data into the player and then relaunches the
 * detail screen with the current page, flag, count and translation. The loop has no exit of its
 * own and ends only when its coroutine is cancelled. Every state is reread on each round, so
 * changes apply on the next tick.
 */
package hub.info

import hub.actions.Cache
import app.ui.screens2.DetailScreenKt
import app.viewmodel.PageModel
import app.viewmodel.PlayerViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.api.HandleResponse.HandleUiState
import hubs.PostCreateHub
import syrarel.HubInfo
import syrarel.WatchData

class HubInfoSyncAction(
    private val viewModel: PageModel,
    private val scope: PlayerViewModel,
    private val request: Cache,
    private val hubStateFlow: MutableState<HandleUiState>,
    private val hubIdFlow: MutableState<String>,
    private val notifyFlow: MutableState<Boolean>,
    private val autoSyncFlow: MutableState<Boolean>,
    private val pageFlow: MutableState<Int>,
    private val flagFlow: MutableState<Boolean>,
    private val countFlow: MutableState<Int>,
    private val translationFlow: MutableState<String>,
    private val hubCreateFlow: MutableState<HandleUiState>
) {
    suspend fun CoroutineScope.sync() {
        while (true) {
            // Cast on every round, so hubStateFlow must hold Success for as long as the loop runs.
            val hubInfo = (hubStateFlow.value as SuccessState<HubInfo>).data
            if (hubIdFlow.value != "") {
                // The host's entry is found by matching userId to hostId. With no match, info is
                // null and the episode, seek and source steps all do nothing.
                val info: WatchData? = hubInfo.users.firstOrNull {
                    it.userId == hubInfo.hostId
                }?.watchData
                
                if (notifyFlow.value)
                    // Applied only when the host has watch data.
                    info?.episode?.let { viewModel.episode.value = it }
                
                if (autoSyncFlow.value && info != null)
                    viewModel.seekTo(info.position)
                
                info?.let { scope.setSource(it.source) }
            }
            
            val page = pageFlow.value
            val flag = flagFlow.value
            val count = countFlow.value
            val translation = translationFlow.value
            val hubData = hubCreateFlow.value as? SuccessState<*>
            // A successful create result takes priority over hubIdFlow: with create hubId "x" and
            // hubIdFlow "y", id is "x".
            val id = (hubData?.data as PostCreateHub?)?.hubId ?: hubIdFlow.value
            
            scope.viewModelScope.launch {
                DetailScreenKt.start(
                    id, request.id, page, translation,
                    count, flag, scope
                )
            }
            // The only suspending call in the loop, so cancellation takes effect here and rounds
            // are spaced one second apart.
            delay(1000)
        }
    }
}
