/*
 * Deducts 100 from the detail balance, refreshes the user profile and showcase price, then shows
 * the Success message in a snackbar.
 */
package app.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.api.HandleResponse.HandleUiState as UiState
import app.api.HandleResponse.HandleUiState
import app.viewmodel.CommentsViewModel
import app.viewmodel.FriendsViewModel
import app.viewmodel.UpdateUserCoinsJob
import kotlinx.coroutines.launch

suspend fun itemDetailSync(repository: FriendsViewModel, messenger: SnackbarHostState,
    detailState: MutableState<UiState?>, viewModel: CommentsViewModel,
    uiState: MutableState<HandleUiState>) {
    // The coin update runs in viewModelScope without being awaited; for example, a balance of 350
    // sends 250 while the later steps go on.
    detailState.value?.balance?.let { coins ->
        viewModel.viewModelScope.launch(block = UpdateUserCoinsJob(viewModel, coins.minus(100)))
    }
    detailState.value?.userId?.let(viewModel::loadUserProfile)
    repository.loadShowcasePrice()
    // uiState must hold Success here, or the cast throws.
    messenger.showSnackbar((uiState.value as HandleUiState.Success<String>).result)
}
