/*
 * When every tracked state holds Success, this loads the source and finishes playback setup for
 * one episode. Online, the episode and translation come from the hub owner's watch data. Offline,
 * they come from the locally held episode number and title. If any state is not ready, it does
 * nothing.
 */
package hub.actions

import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.storage.UserStore
import app.ui.screens2.isOffline
import app.viewmodel.PageModel
import syrarel.HubInfo
import kotlinx.coroutines.flow.first

/**
 * hubStateFlow must also appear in flowStates. Otherwise the readiness check does not cover it,
 * and the cast to Success can fail.
 */
class HubReadinessWaiter(
    private val flowStates: List<MutableState<Any?>>,
    private val sink: PageModel,
    private val repository: UserStore,
    private val params: DownloadItemContent,
    private val hubStateFlow: MutableState<Any?>,
    private val offlineFlow: MutableState<Any?>,
    private val episodeNumberFlow: MutableState<Any?>,
    private val episodeTitleFlow: MutableState<Any?>
) {
    suspend fun waitUntilReady() {
        val allReady = flowStates.all { it.value is SuccessState<*> }
        if (allReady) {
            val hubData = (hubStateFlow.value as SuccessState<*>).value as HubInfo
            val remoteConfig = repository.remote.first()
            // Watch data of the hub owner
            val watchDataFromHub = hubData.users.firstOrNull { it.username == hubData.owner }?.watchData

            // Online, the !! throws if the owner is absent or has no episode. Offline,
            // episodeNumberFlow must hold a Number, which is truncated to an Int.
            val episodeToUse = if (!isOffline(offlineFlow)) watchDataFromHub?.episode!! else (episodeNumberFlow.value as Number).toInt()
            // Offline, the translation is null whenever the title state is null.
            val translationToUse = if (!(offlineFlow.value as Boolean)) watchDataFromHub?.translation!! else (episodeTitleFlow.value as String?)

            sink.loadSource(remoteConfig, params.animeId, episodeToUse, translationToUse)

            val secondConfig = repository.remote.first()
            // The episode state is read again after each suspension
            val episodeForIndex = if (!isOffline(offlineFlow)) watchDataFromHub?.episode!! else (episodeNumberFlow.value as Number).toInt()
            sink.loadSourceByIndex(episodeForIndex, params.animeId, secondConfig)
            // finish receives the same source choice, owner or local state, as the two load calls
            // above.
            val episodeToFinish = if (!isOffline(offlineFlow)) watchDataFromHub?.episode!! else (episodeNumberFlow.value as Number).toInt()
            sink.finish(params.animeId, episodeToFinish)
        }
    }
}
