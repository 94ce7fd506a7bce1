/*
 * Clears comments to EmptyValue, reloads them for the detail item from page 0, and fetches the
 * edit item's profile unless uiState is already Success.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState as UiState
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState
import app.viewmodel.CommentsViewModel

suspend fun detailLoad(viewModel: CommentsViewModel, detailState: MutableState<UiState?>,
    uiState: MutableState<HandleUiState>, editState: MutableState<UiState?>) {
    viewModel.commentsState.value = EmptyValue
    // A null detail value or id makes !! throw before any loading starts.
    viewModel.loadComments(detailState.value?.id!!, 0)
    if (uiState.value !is HandleUiState.Success<*>) {
        editState.value?.userId?.let(viewModel::loadUserProfile)
    }
}
