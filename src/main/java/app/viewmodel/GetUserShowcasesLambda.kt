/*
 * Loads a user's showcase into the view model's users state, resetting it to an empty value before
 * the request. On failure it stores an error whose retry reloads the whole profile for the same
 * user.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class GetUserShowcasesLambda(
    private val vm: CommentsViewModel,
    private val userGuid: String,
) {
    suspend operator fun invoke() {
        val targetState = vm._usersState
        targetState.value = EmptyValue

        try {
            val response = vm.usersServiceApi.getUserShowcase(userId = userGuid)
            targetState.value = SuccessState(response)
        } catch (ex: Exception) {
            Log.e("ProfilePageViewModel", "getUserShowcasesError", ex)
            targetState.value =
                ErrorState(
                    message = "getUserShowcasesError: $ex",
                    onRetry = { vm.loadUserProfile(userGuid) },
                )
        }
    }
}
