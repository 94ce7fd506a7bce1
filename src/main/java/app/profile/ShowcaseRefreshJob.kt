/*
 * Refreshes the profile comments. It loads the profile named in titleState when one is present and
 * runs the service sync concurrently. It then clears and reloads page 0 of the comments and clears
 * the loading flag only after the sync completes.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.viewmodel.CommentsViewModel
import app.viewmodel.MainViewModel
import app.api.HandleResponse.HandleUiState as UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.api.HandleResponse.HandleUiState.EmptyValue

suspend fun CoroutineScope.ShowcaseRefreshJob(
    viewModel:     CommentsViewModel,
    userState:     MutableState<UiState?>,
    titleState:    MutableState<UiState?>,
    service:       MainViewModel,
    loadingState:  MutableState<Boolean>
) {
    titleState.value?.username?.let { viewModel.loadUserProfile(it) }
    val sync = async { service?.let { DelayedAction(it) } }

    viewModel.commentsState.value = EmptyValue

    // The !! throws when userState or its id is null, so the sync is never awaited and
    // loadingState stays true.
    viewModel.loadComments(userId = userState.value?.id!!, page = 0)
    sync.await()
    loadingState.value = false
}
