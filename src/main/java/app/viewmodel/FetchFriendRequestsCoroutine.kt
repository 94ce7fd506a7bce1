package app.viewmodel

import androidx.compose.runtime.toMutableStateList
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun DownloadViewModel.fetchFriendRequestsCoroutine(
    username: String,
    page: Int
) = with(this) {
    try {
        val res = usersService.getSentFriendRequests(
            username = username,
            page = page,
            size = 10
        )
        // When earlier results are in a success state, the new page is appended to them. Any other
        // state starts a new list, so loading, error or empty never leave results behind.
        if (_friendRequests.value is SuccessState<List<SnowflakeItem>>) {
            val existingFriendRequests = (_friendRequests.value as SuccessState<List<SnowflakeItem>>).value
            val updatedUsersList = existingFriendRequests.toMutableStateList()
            updatedUsersList.addAll(res)
            _friendRequests.updateToSuccessState(updatedUsersList)
        } else {
            val index = emptyList<SnowflakeItem>().toMutableStateList()
            index.addAll(res)
            _friendRequests.updateToSuccessState(index)
        }
    } catch (e: Exception) {
        println("fetchMyFriendsRequestsSended: $e")
        _friendRequests.updateToErrorState(
            errorMessage = "fetchMyFriendsRequestsSendedError: ${e.cause}",
            retryFun = {
                retryFriendsCoroutine(
                    username = username,
                    page = page
                )
            }
        )
    }
}
