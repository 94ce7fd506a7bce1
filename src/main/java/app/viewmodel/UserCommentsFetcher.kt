/*
 * Fetches one page of a user's comments and merges it into CommentsViewModel's shared comments
 * state. The target key is "user" followed by the username. If the state already holds a success,
 * the new page's content is appended to the existing list. Otherwise the new page replaces the
 * state.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState
import comments.GetCommentsWithPageInfo

class UserCommentsFetcher(
    private val viewModel: CommentsViewModel,
    private val username: String,
    private val page: Int
) {

    suspend fun fetch() {
        try {
            val result = viewModel.commentsServiceApi.getCommentsByTarget("user${username}", page, 10, true)
            // Appending only works on a Success; a Loading or Error state is overwritten by the
            // fresh page instead.
            if (viewModel._commentsState.value is HandleUiState.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                val c = (viewModel._commentsState.value as HandleUiState.Success<GetCommentsWithPageInfo>)
                    .data.content?.toMutableList() ?: mutableListOf()
                result.content?.let { c.addAll(it) }
                // The copy keeps the new page's other fields and swaps in the combined list, e.g.
                // 10 held comments plus 10 fetched give 20.
                viewModel._commentsState.value = HandleUiState.Success(result.copy(content = c))
            } else {
                viewModel._commentsState.value = HandleUiState.Success(result.copy())
            }
        } catch (e: Exception) {
            Log.e("UserPageViewModel", "fetchUsersCommentsError", e)
            // The retry loads the username's comments again from page 0, not this fetcher's page.
            viewModel._commentsState.value = HandleUiState.Error(
                "fetchUsersCommentsError: ${e.cause.toString()}",
                { viewModel.loadComments(username, 0) }
            )
        }
    }
}
