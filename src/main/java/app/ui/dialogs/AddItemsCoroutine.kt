package app.ui.dialogs

import androidx.compose.runtime.MutableState
import app.ui.state.EmptyValue
import app.ui.state.HandleUiState
import app.viewmodel.UserReportsViewModel

public suspend fun addItems(
    collected: MutableList<Any?>,
    items: List<Any?>,
    userReportsViewModel: UserReportsViewModel,
    authState: MutableState<HandleUiState>
) {
    collected.addAll(items)
    // Reports load only while authState is EmptyValue; items are appended either way.
    if (authState.value is EmptyValue) {
        userReportsViewModel.loadUserReports()
    }
}
