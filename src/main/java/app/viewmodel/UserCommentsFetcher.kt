package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState
import comments.GetCommentsWithPageInfo

class UserCommentsFetcher(
    private val viewModel: CommentsViewModel,
    private val username: String,
    private val page: Int
) {

    /**
     * Asks for ten comments per page; when comments are already shown the new page is appended to
     * them, otherwise the result replaces the Loading or Error state.
     */
    suspend fun fetch() {
        try {
            val result = viewModel.commentsService.getCommentsByTarget("user${username}", page, 10, true)
            if (viewModel.commentsState.value is HandleUiState.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                val c = (viewModel.commentsState.value as HandleUiState.Success<GetCommentsWithPageInfo>)
                    .value.content?.toMutableList() ?: mutableListOf()
                result.content?.let { c.addAll(it) }
                // Page info comes from the latest result, while content holds every page loaded so
                // far.
                viewModel.commentsState.value = HandleUiState.Success(result.copy(content = c))
            } else {
                viewModel.commentsState.value = HandleUiState.Success(result.copy())
            }
        } catch (e: Exception) {
            Log.e("UserPageViewModel", "fetchUsersCommentsError", e)
            // The retry calls fetchUsersComments with the username alone, so the page it loads is
            // chosen there, not taken from this fetcher.
            viewModel.commentsState.value = HandleUiState.Error(
                "fetchUsersCommentsError: ${e.cause.toString()}",
                { viewModel.fetchUsersComments(username) }
            )
        }
    }
}
