package app.ui.screens

import Ta.m
import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import app.viewmodel.UserPageViewModel

suspend fun titleSyncCoroutine(
    repo: UserPageViewModel,
    collectHorizontalScroll: String,
    user: String,
    users: DownloadViewModel,
    coerceAtLeast: UserStore,
    value: MutableState<HandleUiState<*>?>
) {
    // User events are always fetched, with a limit of 0, even when the state below already holds
    // success.
    repo.fetchUserEvents(userId = collectHorizontalScroll, limit = 0)
    if (value.value !is SuccessState<*>) {
        repo.fetchUserComments(userId = user)
    }
    // The store's user flow value is read before the sync call and passed to it as the message.
    val lastOrNull = coerceAtLeast.userFlow.m()
    users.syncUser(message = lastOrNull, userId = user)
    repo.fetchUserPage(username = user)
}
