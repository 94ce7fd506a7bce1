/*
 * A suspend function type used as a retry callback; it calls updateComment with the captured
 * userId and statusKey.
 */
package app.viewmodel

class RetryFriendStatus(private val viewModel: DownloadViewModel, private val userId: String, private val statusKey: String) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.updateComment(userId, statusKey)
    }
}
