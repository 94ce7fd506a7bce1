/*
 * Loads the replies under one parent comment into repliesMutableState. It sets EmptyValue before
 * the request, then Success or an Error with a retry lambda after it.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun CommentsViewModel2.fetchCommentResponseInfoSuspend(parentCommentId: String) {
    // This is set outside the try, so it always happens before any failure is reported.
    repliesMutableState.value = EmptyValue
    try {
        val data = commentsApi.getChildComments(10, parentCommentId)
        repliesMutableState.value = SuccessState(data)
    } catch (e: Exception) {
        Log.e("ResponseOnCommentPageViewModel", "fetchCommentResponseInfoError", e)
        repliesMutableState.value = ErrorState("fetchCommentResponseInfoError: ${e.cause}") {
            // Retrying reruns this same function with the same parent id.
            retryFetchCommentResponseInfo(parentCommentId)
        }
    }
}
