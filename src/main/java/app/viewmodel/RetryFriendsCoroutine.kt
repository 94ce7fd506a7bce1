/*
 * Clears the commentSend state, then calls markEpisodeWatched with the same username and page.
 */
package app.viewmodel

suspend fun DownloadViewModel.retryFriendsCoroutine(
    username: String,
    page: Int
) = with(this) {
    clearCommentSend()
    markEpisodeWatched(username, page)
}
