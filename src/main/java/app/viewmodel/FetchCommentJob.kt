/*
 * Clears commentsMutableState, fetches one comment by id, and publishes it as Success. On an
 * exception it logs and publishes an Error. The retry for that Error is LoadCommentJob, which
 * calls the view model's fetchComments with the same id.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchCommentJob(private val viewModel: CommentsViewModel2, private val commentId: String) {
    suspend operator fun invoke() {
        val commentsFlow = viewModel.commentsMutableState
        commentsFlow.value = EmptyValue
        try {
            val comment = viewModel.commentsApi.getComment(commentId)
            commentsFlow.value = SuccessState(comment)
        } catch (e: Exception) {
            Log.e(
                "ResponseOnCommentPageViewModel",
                "fetchCommentError",
                e
            )
            commentsFlow.value = ErrorState(
                message = "fetchCommentError: ${e.cause}",
                onRetry = LoadCommentJob(viewModel, commentId)
            )
        }
    }
}
