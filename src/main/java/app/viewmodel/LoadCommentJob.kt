package app.viewmodel

/**
 * Retry task: runs fetchComments again with the same commentId.
 */
class LoadCommentJob(private val viewModel: ResponseOnCommentPageViewModel, private val commentId: String) {
     suspend operator fun invoke() {
        viewModel.fetchComments(commentId)
    }
}
