/*
 * Loads a user page's data in order: events from page 0, then comments only while they have not
 * succeeded, then a comment update using the stored access token, and finally the page itself.
 */
package app.ui.screens

import androidx.compose.runtime.State
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import app.viewmodel.UserPageViewModel
import kotlinx.coroutines.flow.first

suspend fun titleSyncCoroutine(
    repo: UserPageViewModel,
    collectHorizontalScroll: String,
    user: String,
    users: DownloadViewModel,
    coerceAtLeast: UserStore,
    value: State<HandleUiState<*>?>
) {
    repo.fetchUserEvents(publicId = collectHorizontalScroll, page = 0)
    if (value.value !is SuccessState<*>) {
        repo.fetchUserComments(username = user)
    }
    // The store's access token is read before the friend-status call and passed to it.
    val lastOrNull = coerceAtLeast.accessToken.first()
    // The update and the page fetch wait on first(), which suspends until the token flow emits a
    // value.
    users.updateComment(lastOrNull, user)
    repo.fetchUserPage(username = user)
}
