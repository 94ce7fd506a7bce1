/*
 * Loads a page of ten comments whose target is "user" plus the username into the comments state.
 * If that state already holds a success, the page is appended to the existing comments, and pages
 * and count are taken from the latest response.
 */
package app.viewmodel

import android.util.Log
import comments.GetCommentsWithPageInfo
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

internal suspend fun UserPageViewModel.userCommentsFetch(username: String, page: Int) {
    try {
        val response = commentsApi.getCommentsByTarget("user$username", page, 10, true)

        if (commentsState.value is SuccessState<*>) {
            val current = (commentsState.value as SuccessState<GetCommentsWithPageInfo>).data.content?.toMutableList() ?: mutableListOf()
            response.content?.let { current.addAll(it) }
            commentsState.value = SuccessState(GetCommentsWithPageInfo(current, response.pages, response.count))
        } else {
            commentsState.value = SuccessState(GetCommentsWithPageInfo(response.content, response.pages, response.count))
        }
    } catch (e: Exception) {
        Log.e("UserPageViewModel", "fetchUsersCommentsError", e)
        // Retry runs userNameLoad, which loads user events from page 0.
        commentsState.value = ErrorState("fetchUsersCommentsError: " + e.cause) {
            userNameLoad(username)
        }
    }
}
