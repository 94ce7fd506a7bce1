package app.viewmodel

import app.api.HandleResponse.HandleUiState
import kotlinx.coroutines.CoroutineScope

/** Searches users by the query and publishes the result; failures are only printed. */
internal fun fetchSearchUsersInfoTask(viewModel: PlayerViewModel2, query: String): suspend CoroutineScope.() -> Unit = {
    try {
        // On failure the previous user search result stays shown, because the state is not
        // changed.
        val result = viewModel.userService.searchUsers(query)
        viewModel.usersSearchState.value = HandleUiState.Success(result)
    } catch (e: Exception) {
        println("fetchSearchUsersInfo: $e")
    }
}
