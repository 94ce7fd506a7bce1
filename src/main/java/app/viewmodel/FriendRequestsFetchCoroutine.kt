package app.viewmodel

import androidx.compose.runtime.toMutableStateList
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun fetchFriendsRequestsReceived(
    viewModel: DownloadViewModel,
    search: String,
    page: Int
) {
    try {
        // Pages hold 10 requests each.
        val newRequests = viewModel.usersApi.getFriendsRequestsReceived(search, page, 10)
        // After a success, the new page is appended to the list already shown; otherwise the list
        // starts from this page alone.
        viewModel.friendsRequestsState.value = SuccessState(
            (if (viewModel.friendsRequestsFlow.value is SuccessState) (
                (viewModel.friendsRequestsState.value as SuccessState).data as Collection<Any>
            ).toMutableStateList()
                .apply { addAll(newRequests) }
            else emptyList<Any>().toMutableStateList()
                .apply { addAll(newRequests) })
        )
    } catch (e: Exception) {
        println("fetchFriendsRequestsReceived: $e")
        // The retry object keeps the same search and page, so retrying refetches exactly this
        // page.
        viewModel.friendsRequestsState.value = ErrorState(
            "fetchFriendsRequestsReceivedError: ${e.cause}",
            RetryFetchFriendsRequestsReceived(viewModel, search, page)
        )
    }
}
