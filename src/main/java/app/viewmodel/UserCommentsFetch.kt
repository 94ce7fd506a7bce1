package app.viewmodel

import android.util.Log
import comments.GetCommentsWithPageInfo
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

internal suspend fun UserPageViewModel.userCommentsFetch(username: String, page: Int) {
    try {
        // Comments are fetched under the key "user" plus username, ten per page.
        val response = commentsApi.getChildComments("user$username", page, 10, true)

        if (_commentsState.value is SuccessState<*>) {
            // Pages and count come from the latest response, while comments add to those already
            // loaded.
            val current = (_commentsState.value as SuccessState<GetCommentsWithPageInfo>).value.comments?.toMutableList() ?: mutableListOf()
            response.comments?.let { current.addAll(it) }
            _commentsState.value = SuccessState(GetCommentsWithPageInfo(response.pages, response.count, current))
        } else {
            _commentsState.value = SuccessState(GetCommentsWithPageInfo(response.pages, response.count, response.comments))
        }
    } catch (e: Exception) {
        Log.e("UserPageViewModel", "fetchUsersCommentsError", e)
        // Retry goes through userNameLoad, which loads again from page 0.
        _commentsState.value = ErrorState("fetchUsersCommentsError: " + e.cause) {
            userNameLoad(username)
        }
    }
}
