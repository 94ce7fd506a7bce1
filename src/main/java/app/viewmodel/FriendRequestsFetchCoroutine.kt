/*
 * Fetches one page of received friend requests for a search term and appends it to the relations
 * state, or replaces that state with a retryable error when anything throws.
 */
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
        // Passes 10 as the page size, so page 1 then page 2 accumulate in that order.
        val newRequests = viewModel.usersApi.getReceivedFriendRequests(search, page, 10)
        // Only a Success state keeps earlier items; Loading or Error restarts from the new page
        // alone, and a non-collection payload throws into the catch.
        viewModel.relationsMutable.value = SuccessState(
            (if (viewModel.relations.value is SuccessState<*>) (
                (viewModel.relationsMutable.value as SuccessState<*>).data as Collection<Any>
            ).toMutableStateList()
                .apply { addAll(newRequests) }
            else emptyList<Any>().toMutableStateList()
                .apply { addAll(newRequests) })
        )
    } catch (e: Exception) {
        // A null cause prints as "null" in the error message.
        println("fetchFriendsRequestsReceived: $e")
        // The retry keeps the same search and page, so retrying refetches exactly this
        // page.
        viewModel.relationsMutable.value = ErrorState(
            "fetchFriendsRequestsReceivedError: ${e.cause}",
            { viewModel.loadEpisodeSkips(search, page) }
        )
    }
}
