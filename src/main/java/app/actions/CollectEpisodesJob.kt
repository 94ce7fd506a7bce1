/*
 * Watches the index of the last visible row in a lazy list and passes each new value to a
 * CounterUpdateAction, which may advance the shared page counter.
 */
package app.actions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import api.serializers.GetMyFriends
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import kotlinx.coroutines.flow.collectLatest

class CollectEpisodesJob(
    val episodes: LazyListState,
    val source: SuccessState<GetMyFriends>,
    val loading: MutableState<Boolean>,
    val counter: MutableIntState
) {
    /**
     * Suspends until cancelled. collectLatest cancels a running emit when a newer index arrives,
     * and null is emitted while no rows are visible.
     */
    suspend fun run() {
        // Следим за индексом последнего видимого элемента
        snapshotFlow { episodes.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collectLatest(CounterUpdateAction(source, loading, counter)::emit)
    }
}
