package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import state.ErrorEvent
import state.InfoEvent

/**
 * Loads a single comment by id into commentsMutableState.
 */
class FetchCommentJob(private val viewModel: ResponseOnCommentPageViewModel, private val commentId: String) {
    suspend operator fun invoke() {
        val commentsFlow = viewModel.commentsMutableState
        // Reset first so a stale comment is not shown during loading.
        commentsFlow.value = EmptyValue
        try {
            val comment = viewModel.commentsApi.getComment(commentId)
            commentsFlow.value = InfoEvent(comment)
        } catch (e: Exception) {
            Log.e(
                "ResponseOnCommentPageViewModel",
                "fetchCommentError",
                e
            )
            // Retry runs LoadCommentJob with the same commentId.
            commentsFlow.value = ErrorEvent(
                value = "fetchCommentError: ${e.cause}",
                task = LoadCommentJob(viewModel, commentId)
            )
        }
    }
}
