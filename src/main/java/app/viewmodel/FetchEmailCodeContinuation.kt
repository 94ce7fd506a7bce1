package app.viewmodel

import android.util.Log
import app.serial.EmailCodeRequest
import app.api.problem.EmailCodeResponse

/**
 * Requests an email code and always reports the outcome as an info or error event.
 */
class FetchEmailCodeContinuation(
    private val repository: AuthRepository,
    private val email: String,
) {
    suspend fun run() {
        val fallbackMessage = "Неизвестная ошибка!"
        try {
            val body = EmailCodeRequest(email)
            val response = repository.getMailApi().sendEmailCode(body)
            if (ResponseUtils.isSuccess(response.status)) {
                repository.getEvents().post(
                    token = null,
                    event = InfoEvent("На вашу почту отправлен код для авторизации!"),
                )
                return
            }

            // A failed response body is decoded as an error payload; if decoding fails, the catch
            // below reports it.
            val responseBody = CallUtils.bodyAsText(response, Charsets.UTF_8)
            val errorBody: EmailCodeResponse = repository.getJson().decode(EmailCodeResponse.Companion.serializer(), responseBody)
            repository.getEvents().post(
                token = null,
                event = ErrorEvent(errorBody.message ?: fallbackMessage, null),
            )
        } catch (e: Exception) {
            Log.e("AuthViewModel", "fetchEmailCode", e)
            repository.getEvents().post(
                token = null,
                event = ErrorEvent(e.message ?: fallbackMessage, null),
            )
        }
    }
}
