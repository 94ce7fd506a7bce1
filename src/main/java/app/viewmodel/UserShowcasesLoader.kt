/*
 * Loads a user's showcase data into the view model's pageState. The state is first reset to
 * EmptyValue, then set to Success with the API result or to Error on any exception. The Error
 * state carries a retry callback that runs the same load again.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class UserShowcasesLoader(
    private val viewModel: UserPageViewModel,
    private val username: String,
) {
    suspend fun load() {
        viewModel.pageState.value = EmptyValue
        try {
            val data = viewModel.usersApi.getUserShowcase(
                userId = username
            )
            viewModel.pageState.value = SuccessState(
                data = data,
            )
        } catch (ex: Exception) {
            Log.e(
                "UserPageViewModel",
                "getUserShowcasesError",
                ex
            )
            // onRetry is bound to a new UserPageRefresher's refresh, so a retry launches another
            // load for the same username, which again resets pageState to EmptyValue first.
            viewModel.pageState.value = ErrorState(
                message = "getUserShowcasesError: $ex",
                onRetry = UserPageRefresher(
                    viewModel = viewModel,
                    username = username,
                )::refresh
            )
        }
    }
}
