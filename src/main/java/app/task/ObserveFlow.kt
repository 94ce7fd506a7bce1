/*
 * Feeds each change of an Int state, read through snapshotFlow and wrapped by EpisodeFlow and
 * EpisodeFlowBlock, into a LaunchFetch; run suspends while collecting, and collectLatest cancels
 * an unfinished emit when a newer value arrives.
 */
package app.task

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.viewmodel.AuthViewModel
import app.flow.EpisodeFlowBlock
import app.prefs.EpisodeFlow
import app.select.EpisodeSelector
import app.storage.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ObserveFlow(
    private val state: MutableState<Int>,
    private val store: UserStore,
    private val scope: AuthViewModel
) {
    val mapped: Flow<Int> = snapshotFlow { state.value }
    val fetch = LaunchFetch(store, scope)

    suspend fun run() {
        EpisodeFlow(EpisodeFlowBlock(EpisodeSelector(7), mapped, null), 5).collectLatest { fetch.emit(it) }
    }
}
