/*
 * Appends a batch of items to the collected list. While the auth state is still EmptyValue, it
 * also asks the view model to load the user's reports.
 */
package app.ui.dialogs

import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState
import app.viewmodel.UserReportsViewModel

public suspend fun addItems(
    collected: MutableList<Any?>,
    items: List<Any?>,
    userReportsViewModel: UserReportsViewModel,
    authState: MutableState<HandleUiState>
) {
    // Duplicates and nulls are appended as given; nothing is filtered.
    collected.addAll(items)
    if (authState.value is EmptyValue) {
        userReportsViewModel.loadUserReports()
    }
}
