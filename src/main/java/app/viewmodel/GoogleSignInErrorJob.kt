/*
 * Signs a user in with Google by email: it clears the repository's auth state, tries login and
 * falls back to sign-up, stores the tokens, then calls onSuccess. Any exception skips onSuccess,
 * shows a snackbar when a host is given, and is logged.
 */
package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import app.auth.response.GetTokens as AuthResponse
import app.requests.GoogleAuthRequest
import app.api.HandleResponse.HandleUiState.EmptyValue

class GoogleSignInErrorJob(
    private val repository: AuthRepository,
    private val email: String,
    private val onSuccess: () -> Unit,
    private val messenger: SnackbarHostState?
) {
    suspend operator fun invoke() {
        // Cleared before the request; nothing in this job sets it again afterwards.
        repository.authStateFlow.value = EmptyValue
        try {
            // An unsuccessful login falls back to sign-up with the same request
            val response: AuthResponse = repository.usersServiceApi.googleLogin(GoogleAuthRequest(email)).let { loginResponse ->
                if (loginResponse.status.isSuccess()) {
                    // The login body is decoded by hand, while googleSignup's result is used
                    // directly as an AuthResponse.
                    repository.json.decodeFromString<AuthResponse>(loginResponse.bodyAsText(Charsets.UTF_8))
                } else {
                    repository.usersServiceApi.googleSignup(GoogleAuthRequest(email))
                }
            }
            // Tokens missing from the response are taken from the stored values
            repository.userDataStore.setTokenAndPutTimeOfIssue(
                accessToken = response.accessToken ?: repository.userDataStore.accessToken.first(),
                refreshToken = response.refreshToken ?: repository.userDataStore.refreshToken.first()
            )
            // Reached only after the tokens have been stored.
            onSuccess()
        } catch (e: Exception) {
            // With a null messenger the failure is only logged.
            messenger?.showSnackbar("Неизвестная ошибка! Повторите попытку позже")
            Log.e("AuthViewModel", "postGoogleError", e)
        }
    }
}
