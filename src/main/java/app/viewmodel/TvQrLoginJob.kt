/*
 * Confirms a TV login from a scanned QR code. It sets Loading, reads the stored access and refresh
 * tokens, and posts them as code and token to requestQrAuth, along with the part of the url after
 * the first slash. A successful HTTP status sets a SuccessState message; any other status is
 * logged and sets ErrorState that retries through SubmitMessageAction.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Loading as LoadingState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.api.events.QrAuthRequest
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first

class TvQrLoginJob(
    private val viewModel: CodeViewModel,
    private val url: String
) {
    suspend fun run() {
        val authState = viewModel._state
        // Each scan starts from Loading, so an outcome equal to the last one still reaches the page.
        authState.value = LoadingState

        try {
            val authRepository = viewModel.eventsServiceApi

            // Both values come from first(), so each is read once and the call waits until its
            // store flow emits.
            val deviceCode = viewModel.userDataStore.accessToken.first()
            val token = viewModel.userDataStore.refreshToken.first()

            // В запрос уходит часть строки после "/"
            val options = url.indexOf("/")
            // Example: "tv/abc123" yields "abc123", and "a/b/c" yields "b/c"; a url without a
            // slash is sent whole.
            val optionsValue = if (options == -1) url else url.substring(options + 1)

            val response = authRepository.requestQrAuth(
                body = QrAuthRequest(
                    code = deviceCode,
                    token = token,
                    options = optionsValue
                )
            )

            // isSuccess covers only 2xx codes, so any other status, such as 401, takes the error
            // branch.
            if (response.status.isSuccess()) {
                authState.value = SuccessState(
                    data = "Успех! Вы вошли в аккаунт на вашем телевизоре"
                )
            } else {
                Log.e("TvLoginPageViewModel", "qrLoginError: ${response.status.description}")
                authState.value = ErrorState(
                    message = "Произошла ошибка! Попробуйте повторить попытку",
                    onRetry = SubmitMessageAction(viewModel, url, null) as suspend () -> Unit
                )
            }
        } catch (e: Exception) {
            Log.e("TvLoginPageViewModel", "qrLoginError", e)
            // Exceptions, including config reads, use a separate retry, RetrySubmitAction, with the
            // same url.
            authState.value = ErrorState(
                message = "Неизвестная ошибка! Попробуйте повторить попытку",
                onRetry = RetrySubmitAction(viewModel, url, null) as suspend () -> Unit
            )
        }
    }
}
