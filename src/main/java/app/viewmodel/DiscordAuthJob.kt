/*
 * Signs in with a Discord token through the users service, trying signup when login is not
 * successful, then saves the tokens. A null token in the response is replaced by the one already
 * stored, so a partial response keeps earlier values. onSuccess runs only after saving; any
 * exception is logged, shown in a snackbar when a host state is given, and ends with onEnd, which
 * the success path never calls.
 */
package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import app.auth.response.GetTokens as AuthResponse
import app.serial.PostAuthToken as YandexAuthRequest
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString

internal class DiscordAuthJob(
    private val viewModel: AuthRepository,
    private val token: String,
    private val onSuccess: () -> Unit,
    private val onError: SnackbarHostState?,
    private val onEnd: () -> Unit,
) {
    suspend fun run() {
        try {
            val repository = viewModel.usersServiceApi
            val call = repository.discordLogin(YandexAuthRequest(token))
            // An unsuccessful login falls back to signing up with the same token
            val postAuth =
                if (!call.status.isSuccess())
                    // The signup result serves as the response directly, with no status check or
                    // text decoding.
                    repository.discordSignup(YandexAuthRequest(token))
                else {
                    val itemString = call.bodyAsText()
                    viewModel.json.decodeFromString<AuthResponse>(itemString)
                }
            val accessToken = postAuth.accessToken ?: viewModel.userDataStore.accessToken.first()
            val finalRefreshToken = postAuth.refreshToken ?: viewModel.userDataStore.refreshToken.first()
            viewModel.userDataStore.setTokenAndPutTimeOfIssue(accessToken, finalRefreshToken)
            onSuccess()
        } catch (e: Exception) {
            if (onError != null) {
                // showSnackbar suspends until the snackbar is dismissed, so logging and onEnd wait
                // for it.
                onError.showSnackbar("Неизвестная ошибка! Повторите попытку позже")
                Log.e("AuthViewModel", "postDiscordAuthError", e)
                onEnd()
            } else {
                Log.e("AuthViewModel", "postDiscordAuthError", e)
                onEnd()
            }
        }
    }
}
