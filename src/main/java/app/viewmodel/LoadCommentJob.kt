/*
 * A suspend function object that reruns the view model's fetchComments for one comment id, for use
 * as a retry action.
 */
package app.viewmodel

class LoadCommentJob(private val viewModel: CommentsViewModel2, private val commentId: String) : suspend () -> Unit {
     override suspend operator fun invoke() {
        viewModel.fetchComments(commentId)
    }
}
