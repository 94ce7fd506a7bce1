/*
 * Logs a user in by email through the users service, falls back to sign-up, and stores the
 * returned tokens before calling onSuccess. A non-2xx login calls yandexSignup and uses its typed
 * result directly. A 2xx login body is decoded as tokens. In both paths a missing token keeps the
 * value already in the user data store. An exception from any step skips onSuccess and is logged,
 * and it is shown as a snackbar only when a notifier was supplied.
 */
package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import app.serial.PostAuthToken as YandexAuthRequest
import app.auth.response.GetTokens as AuthResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first

class YandexAuthContinuation(
    private val repository: AuthRepository,
    private val email: String,
    private val onSuccess: () -> Unit,
    private val notifier: SnackbarHostState?,
) {
    suspend fun run() {
        try {
            val body = YandexAuthRequest(email)
            val response = repository.usersServiceApi.yandexLogin(body)

            // Login not successful: sign up and store the tokens from the sign-up response
            if (!response.status.isSuccess()) {
                val signupResponse: AuthResponse = repository.usersServiceApi.yandexSignup(YandexAuthRequest(email))
                // A null token falls back to the first value of the stored flow, so the store is
                // rewritten with its previous token rather than with null.
                val signupAccessToken = signupResponse.accessToken ?: repository.userDataStore.accessToken.first()
                val signupRefreshToken = signupResponse.refreshToken ?: repository.userDataStore.refreshToken.first()
                repository.userDataStore.setTokenAndPutTimeOfIssue(signupAccessToken, signupRefreshToken)
                onSuccess.invoke()
                return
            }

            val responseBody = response.bodyAsText(Charsets.UTF_8)
            val authResponse = repository.json.decodeFromString(AuthResponse.serializer(), responseBody)

            val accessToken = authResponse.accessToken ?: repository.userDataStore.accessToken.first()
            val refreshToken = authResponse.refreshToken ?: repository.userDataStore.refreshToken.first()
            repository.userDataStore.setTokenAndPutTimeOfIssue(accessToken, refreshToken)

            // Reached only after both tokens are saved, so the callback can rely on the stored
            // credentials.
            onSuccess.invoke()
        } catch (e: Exception) {
            if (notifier == null) {
                Log.e("AuthViewModel", "postYandexAuthError", e)
                return
            }

            // showSnackbar suspends until the snackbar is dismissed or times out, so the log entry
            // below is written only afterwards.
            notifier.showSnackbar("Неизвестная ошибка! Повторите попытку позже")
            Log.e("AuthViewModel", "postYandexAuthError", e)
        }
    }
}
