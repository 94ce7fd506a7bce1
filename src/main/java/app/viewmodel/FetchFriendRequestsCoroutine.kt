/*
 * Loads one page of sent friend requests and adds it to the list held in commentSendMutable, so
 * successive pages build up in a single Success state. On failure it stores an Error whose retry
 * action calls retryFriendsCoroutine with the same username and page.
 */
package app.viewmodel

import androidx.compose.runtime.toMutableStateList
import api.serializers.GetFriendsRequestsReceived
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun DownloadViewModel.fetchFriendRequestsCoroutine(
    username: String,
    page: Int
) = with(this) {
    try {
        val res = usersApi.getSentFriendRequests(
            token = username,
            page = page,
            size = 10
        )
        // If a Success is already present, the new page is added to a fresh list copied from it,
        // so 10 existing items plus a 10-item page give 20.
        if (commentSendMutable.value is SuccessState<*>) {
            val existingFriendRequests = (commentSendMutable.value as SuccessState<List<GetFriendsRequestsReceived>>).data
            val updatedUsersList = existingFriendRequests.toMutableStateList()
            updatedUsersList.addAll(res)
            commentSendMutable.value = SuccessState(updatedUsersList)
        } else {
            // Any state other than Success is discarded, and the list starts over with just this
            // page.
            val index = emptyList<GetFriendsRequestsReceived>().toMutableStateList()
            index.addAll(res)
            commentSendMutable.value = SuccessState(index)
        }
    } catch (e: Exception) {
        println("fetchMyFriendsRequestsSended: $e")
        commentSendMutable.value = ErrorState(
            message = "fetchMyFriendsRequestsSendedError: ${e.cause}",
            onRetry = {
                retryFriendsCoroutine(
                    username = username,
                    page = page
                )
            }
        )
    }
}
