package app.viewmodel

import android.util.Log
import errors.EmailCodeResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import app.serial.PostAuthWithPasswordRequest
import responses.AuthResponse
import app.api.HandleResponse.HandleUiState.EmptyValue
import state.ErrorEvent
import state.InfoEvent
import util.AuthNotifier

/**
 * Signs in with email, password and captcha token; every outcome lands on commentStateFlow.
 */
class EmailPassAuthJob(
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String,
    private val captchaToken: String
) {
     suspend operator fun invoke() {
        // Cleared first so a result from an earlier attempt is not shown while this request runs.
        viewModel.commentStateFlow.value = EmptyValue
        try {
            val response =
                viewModel.authServiceApi.login(
                    PostAuthWithPasswordRequest(
                        username = email,
                        password = password,
                        captchaToken = captchaToken
                    )
                )
            if (response.status.isSuccess()) {
                val auth =
                    viewModel.json.decodeFromString(
                        AuthResponse.serializer(),
                        response.bodyAsText()
                    )
                // Tokens missing from the response fall back to the stored ones
                AuthNotifier.fetchAndRecordTime(
                    applicationContext = viewModel.context,
                    accessToken = auth.accessToken ?: viewModel.userDataStore.accessTokenFlow.first(),
                    refreshToken = auth.refreshToken ?: viewModel.userDataStore.refreshTokenFlow.first()
                )
                // Published only after the tokens are recorded, so observers can rely on them
                // being stored.
                viewModel.commentStateFlow.value = InfoEvent(auth)
            } else {
                // Error bodies are decoded as EmailCodeResponse; if that decoding throws, the
                // catch below reports it.
                val responseData = response.bodyAsText()
                val error = viewModel.json.decodeFromString(EmailCodeResponse.serializer(), responseData)
                val errorMessage =
                    error.detail ?: "Неизвестная ошибка"
                // Null task: a rejected login offers no automatic retry.
                viewModel.commentStateFlow.value = ErrorEvent(value = errorMessage, task = null)
            }
        } catch (e: Exception) {
            Log.e("AuthViewModel", "postEmailPassAuthError", e)
            // Falls back to the default text when the exception has no message.
            viewModel.commentStateFlow.value = ErrorEvent(
                value = e.message ?: "Неизвестная ошибка",
                task = null
            )
        }
    }
}
