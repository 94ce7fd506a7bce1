/*
 * Logs a user in with email, password and captcha token, and publishes the result to the
 * repository's commentStateFlow. A call first resets that flow to EmptyValue. On a success status
 * it decodes the token response, stores the tokens with their issue time, and then publishes
 * Success. On any other status it decodes the body as an error message and publishes its detail.
 * Every thrown exception is logged and published as an Error without a retry action.
 */
package app.viewmodel

import android.util.Log
import app.api.problem.EmailAuthMessage as EmailCodeResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import app.serial.PostAuthWithPasswordRequest
import app.auth.response.GetTokens as AuthResponse
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class EmailPassAuthJob(
    private val viewModel: AuthRepository,
    private val email: String,
    private val password: String,
    private val captchaToken: String
) {
     suspend operator fun invoke() {
        // Reset before the request so observers no longer see the previous result while this call
        // runs.
        viewModel.commentStateFlow.value = EmptyValue
        try {
            val response =
                viewModel.authServiceApi.login(
                    PostAuthWithPasswordRequest(
                        username = email,
                        password = password,
                        code = captchaToken
                    )
                )
            if (response.status.isSuccess()) {
                val auth =
                    viewModel.json.decodeFromString(
                        AuthResponse.serializer(),
                        response.bodyAsText()
                    )
                // Tokens missing from the response fall back to the stored ones
                viewModel.userDataStore.setTokenAndPutTimeOfIssue(
                    accessToken = auth.accessToken ?: viewModel.userDataStore.accessToken.first(),
                    refreshToken = auth.refreshToken ?: viewModel.userDataStore.refreshToken.first()
                )
                // Success is set only after the tokens are stored, so observers reacting to it can
                // read the saved tokens.
                viewModel.commentStateFlow.value = SuccessState(auth)
            } else {
                val responseData = response.bodyAsText()
                // If the error body does not match this shape, decoding throws and the catch below
                // publishes the exception message instead.
                val error = viewModel.json.decodeFromString(EmailCodeResponse.serializer(), responseData)
                val errorMessage =
                    error.detail ?: "Неизвестная ошибка"
                viewModel.commentStateFlow.value = ErrorState(message = errorMessage, onRetry = null)
            }
        } catch (e: Exception) {
            Log.e("AuthViewModel", "postEmailPassAuthError", e)
            viewModel.commentStateFlow.value = ErrorState(
                message = e.message ?: "Неизвестная ошибка",
                onRetry = null
            )
        }
    }
}
