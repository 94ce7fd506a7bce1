/*
 * Logs in with an email address and publishes the result on the repository's auth state flow,
 * which is cleared to an empty value first. A successful response body is decoded as tokens, which
 * are saved with their issue time before the success state is set. A failed response body is
 * decoded as a problem message whose detail becomes the error text. Exceptions, including decode
 * failures on either branch, produce an error carrying the exception's message.
 */
package app.viewmodel

import android.util.Log
import app.api.problem.EmailAuthMessage
import app.auth.response.GetTokens as AuthResponse
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.serial.PostCodeRequest
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first

class PostEmailAuthLambda(
    private val vm: AuthRepository,
    private val email: String,
) {
    suspend operator fun invoke() {
        val errorText = "Неизвестная ошибка!"
        val targetState = vm.authStateFlow
        targetState.value = EmptyValue

        try {
            // The email is sent in the request's code field.
            val emailResp = vm.authServiceApi.emailLogin(PostCodeRequest(code = email))
            if (emailResp.status.isSuccess()) {
                val emailBody = emailResp.bodyAsText()
                val emailResponse =
                    vm.json.decodeFromString(
                        deserializer = AuthResponse.serializer(),
                        string = emailBody,
                    )
                // Missing values in the response fall back to the stored ones
                val apiKey = emailResponse.accessToken ?: vm.userDataStore.accessToken.first()
                val authId = emailResponse.refreshToken ?: vm.userDataStore.refreshToken.first()
                // Tokens are stored before the success state is set, so a failure while storing
                // lands in the catch block instead of reporting success.
                vm.userDataStore.setTokenAndPutTimeOfIssue(apiKey, authId)

                targetState.value = SuccessState(emailResponse)
            } else {
                val emailBody = emailResp.bodyAsText()
                val emailMessage =
                    vm.json.decodeFromString(
                        deserializer = EmailAuthMessage.serializer(),
                        string = emailBody,
                    )
                targetState.value =
                    ErrorState(
                        message = emailMessage.detail ?: errorText,
                        onRetry = null,
                    )
            }
        } catch (ex: Exception) {
            targetState.value =
                ErrorState(
                    message = ex.message ?: errorText,
                    onRetry = null,
                )
            Log.e("AuthViewModel", "postEmailAuthError", ex)
        }
    }
}
