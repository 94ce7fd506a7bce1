/*
 * Switches the friends view model's loading state to pending, then sends the showcase title as the
 * new content of the given showcase, using the stored access token. The HTTP status picks a
 * success or error state. Any exception becomes an error state that carries the exception text.
 */
package app.viewmodel

import android.util.Log
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class BuyShowcaseCoroutine2(
    private val viewModel: FriendsViewModel,
    private val showcaseId: String,
    private val showcaseTitle: String,
) {

    suspend operator fun invoke() {
        // This is set before the try block, so the pending state is already shown if reading the
        // token fails.
        viewModel.loadingState.value = EmptyValue

        try {
            val api = viewModel.usersService
            // first() suspends until the data store emits one token, then stops collecting.
            val token = viewModel.userDataStore.accessToken.first()
            val response = api.editShowcaseContent(
                token = token,
                showcaseId = showcaseId,
                content = showcaseTitle,
            )

            if (response.status.isSuccess()) {
                viewModel.loadingState.value = SuccessState("Вы успешно изменили витрину!")
            } else {
                // A null onRetry means this error state offers no retry action.
                viewModel.loadingState.value =
                    ErrorState(message = "Произошла ошибка! Повторите попытку позже.", onRetry = null)
            }
        } catch (e: Exception) {
            // Any exception, including one from reading the token, ends here.
            Log.e("ShowcasesViewModel", "buyShowcaseError", e)
            viewModel.loadingState.value =
                ErrorState(message = "Неизвестная ошибка: $e", onRetry = null)
        }
    }
}
