/*
 * Loads an episode's data only where it is still missing. It fetches local episodes if the local
 * state is Empty, then syncs the episode with the stored JWT if the remote state is Empty.
 */
package app.sync

import androidx.compose.runtime.MutableState
import app.state.EpisodeUiState
import app.storage.UserStore
import app.viewmodel.AuthViewModel
import kotlinx.coroutines.flow.first

class SyncJob(
    private val authViewModel: AuthViewModel,
    private val episodeId: Long,
    private val userStore: UserStore,
    private val localEpisode: MutableState<EpisodeUiState>,
    private val remoteEpisode: MutableState<EpisodeUiState>
) {
    suspend operator fun invoke() {
        if (localEpisode.value is EpisodeUiState.Empty) {
            authViewModel.loadEpisodes(episodeId)
        }
        if (remoteEpisode.value is EpisodeUiState.Empty) {
            // Suspends until the user store emits its first token.
            val jwt = userStore.jwt.first()
            authViewModel.syncEpisode(episodeId, jwt)
        }
    }
}
