package app.profile

import androidx.compose.runtime.MutableState
import app.model.UiState
import app.state.EmptyValue
import app.state.HandleUiState
import app.viewmodel.CommentsViewModel

suspend fun detailLoad(viewModel: CommentsViewModel, detailState: MutableState<UiState?>,
    uiState: MutableState<HandleUiState>, editState: MutableState<UiState?>) {
    viewModel.commentsState.value = EmptyValue
    // Throws when the detail or its id is null.
    viewModel.loadComments(detailState.value?.id!!, 0)
    // The editState profile loads only while uiState is not Success.
    if (uiState.value !is HandleUiState.Success<*>) {
        editState.value?.userId?.let(viewModel::loadUserProfile)
    }
}
