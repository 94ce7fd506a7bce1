package app.anime.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel.AuthViewModel
import comments.GetCommentsWithPageInfo
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart.DEFAULT
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * Handles one emitted item index: when nothing is loading, the
 * index is known, the backend `count` is not yet reached and the
 * index has reached the last loaded comment, it advances
 * [pageNumber], marks [loading] and starts a
 * [PollingLoopContinuation] under [scope].
 */
internal suspend fun LoadMoreContinuation(
    page: Int?,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    comments: State<HandleUiState<*>>,
    pageNumber: MutableState<Int>,
    source: AuthViewModel,
    delayMs: Long,
) {
    // A null index means no item is visible; while a load is in flight every index is ignored.
    if (!loading.value && page != null) {
        @Suppress("UNCHECKED_CAST")
        val successState = comments.value as SuccessState<GetCommentsWithPageInfo>
        val value: GetCommentsWithPageInfo = successState.data
        val totalCount = value.count
        // Missing content counts as zero loaded, so a positive count still allows loading.
        val loadedCount = value.content?.size ?: 0
        if (loadedCount < totalCount) {
            @Suppress("UNCHECKED_CAST")
            val latestState = comments.value as SuccessState<GetCommentsWithPageInfo>
            val value2: GetCommentsWithPageInfo = latestState.data
            // Missing content gives 0, so any visible index reaches the threshold.
            val contentLastIndex = value2.content?.lastIndex ?: 0
            // Triggers once the last visible index reaches the last loaded comment; with 20
            // loaded, index 19 triggers.
            if (page >= contentLastIndex) {
                // Advance to the next page and mark it as loading.
                pageNumber.value = pageNumber.value + 1
                // Set before launching, so emissions arriving before the load starts are ignored
                // by the check above.
                loading.value = true
                scope.launch(/* context = */ EmptyCoroutineContext, /* start = */ DEFAULT) {
                    // The launched coroutine passes its own scope, making the load its child.
                    PollingLoopContinuation(this@launch, source, delayMs, pageNumber, loading)
                }
            }
        }
    }
}
