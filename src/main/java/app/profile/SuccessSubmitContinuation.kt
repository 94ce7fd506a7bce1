/*
 * Refreshes the detail user's profile when a userId is present, reloads the showcase price, then
 * shows the Success result string in a snackbar.
 */
package app.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState as UiState
import app.api.HandleResponse.HandleUiState
import app.viewmodel.CommentsViewModel
import app.viewmodel.FriendsViewModel

suspend fun successSubmit(repository: FriendsViewModel, messenger: SnackbarHostState,
    detailState: MutableState<UiState<*>?>, viewModel: CommentsViewModel,
    uiState: MutableState<HandleUiState<*>>) {
    detailState.value?.userId?.let(viewModel::loadUserProfile)
    repository.loadShowcasePrice()
    // Any uiState other than Success makes this cast throw.
    messenger.showSnackbar((uiState.value as HandleUiState.Success<String>).result)
}
