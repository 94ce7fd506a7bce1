/*
 * Turns the scroll position of a lazy list into load-more checks. snapshotFlow re-reads the last
 * visible item's index whenever the Compose state it reads changes. Each new index goes to
 * LoadMoreContinuation, together with the shared loading flag, the comments state and the page
 * counter. The function suspends while collecting, so it runs until its calling coroutine is
 * cancelled.
 */
package app.anime.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.api.HandleResponse.HandleUiState

/**
 * Watches the last visible item index of [repository] and hands
 * each value to [LoadMoreContinuation].
 */
internal suspend fun CommentsLoadContinuation(
    repository: LazyListState,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    page: State<HandleUiState<*>>,
    hasMore: MutableState<Int>,
    source: AuthViewModel,
    delayMs: Long,
) {
    // The index is null while no item is visible. snapshotFlow skips a value equal to the one it
    // emitted just before, so scrolling within the same last item sends nothing.
    val episodeFlowResult: Flow<Int?> = snapshotFlow { repository.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
    // collectLatest cancels a handler still running when a newer index arrives. The page load
    // started inside LoadMoreContinuation is launched in scope, so it is not cancelled along with
    // the handler.
    episodeFlowResult.collectLatest { it: Int? ->
        LoadMoreContinuation(it, scope, loading, page, hasMore, source, delayMs)
    }
}
