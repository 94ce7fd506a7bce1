/*
 * Retry entry point that reruns fetchCommentResponseInfoSuspend with the same parent comment id.
 */
package app.viewmodel

suspend fun CommentsViewModel2.retryFetchCommentResponseInfo(parentCommentId: String) {
    fetchCommentResponseInfoSuspend(parentCommentId)
}
