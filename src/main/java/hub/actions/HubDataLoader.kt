/*
 * Starts the fetches that the hub screen still lacks, then waits on the first user-store value if
 * no translation is set yet. A fetch is skipped once its state holds Success. A repeated call
 * therefore relaunches every fetch whose state is not Success, including ones still loading.
 */
package hub.actions

import app.storage.UserStore
import app.viewmodel.PlayerViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class HubDataLoader(
    private val scope: PlayerViewModel,
    private val request: DownloadItemContent,
    private val repository: UserStore,
    private val postStateFlow: MutableState<HandleUiState>,
    private val hubStateFlow: MutableState<HandleUiState>,
    private val createStateFlow: MutableState<HandleUiState>,
    private val translationFlow: MutableState<String?>
) {
    suspend fun CoroutineScope.load() {
        val hub = scope
        val s = request.id
        
        // Загрузка данных хаба
        if (postStateFlow.value !is SuccessState<*>) {
            // Launched in the view model's scope, so the fetch outlives this call and load does
            // not wait for it. The three fetches run concurrently.
            hub.viewModelScope.launch { hub.fetchPost(s) }
        }
        if (hubStateFlow.value !is SuccessState<*>) {
            hub.viewModelScope.launch { hub.fetchHub(s) }
        }
        if (createStateFlow.value !is SuccessState<*>) {
            hub.viewModelScope.launch { hub.fetchCreate(s) }
        }
        
        // An empty hubId counts as absent and leaves the existing value untouched.
        if (request.hubId != "") {
            hub.hubId.value = request.hubId
        }
        
        if (translationFlow.value == null) {
            // first() suspends until the store emits, so load returns only after awaitLoad has
            // been called with that value.
            repository.userFlow20.first().let {
                hub.awaitLoad(it)
            }
        }
    }
}
