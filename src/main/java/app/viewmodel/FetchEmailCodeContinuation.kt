/*
 * Requests an email sign-in code for one address and reports the result by assigning a success or
 * error state to the repository's user state flow. A 2xx status sets a success message. Any other
 * status has its body decoded as an error payload whose detail becomes the message. Any exception
 * is logged and also becomes an error state.
 */
package app.viewmodel

import android.util.Log
import app.serial.PostEmailRequest as EmailCodeRequest
import app.api.problem.EmailAuthMessage as EmailCodeResponse
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

class FetchEmailCodeContinuation(
    private val repository: AuthRepository,
    private val email: String,
) {
    suspend fun run() {
        val fallbackMessage = "Неизвестная ошибка!"
        try {
            val body = EmailCodeRequest(email)
            val response = repository.authServiceApi.sendEmailCode(body)
            if (response.status.isSuccess()) {
                repository.userStateFlow.value = SuccessState("На вашу почту отправлен код для авторизации!")
                return
            }

            // If this body does not decode as the error payload, the exception is caught below, so
            // the shown message comes from that exception instead of the server's detail.
            val responseBody = response.bodyAsText(Charsets.UTF_8)
            val errorBody: EmailCodeResponse = repository.json.decodeFromString(EmailCodeResponse.serializer(), responseBody)
            repository.userStateFlow.value = ErrorState(errorBody.detail ?: fallbackMessage, null)
        } catch (e: Exception) {
            Log.e("AuthViewModel", "fetchEmailCode", e)
            repository.userStateFlow.value = ErrorState(e.message ?: fallbackMessage, null)
        }
    }
}
