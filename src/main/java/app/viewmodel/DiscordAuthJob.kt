package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString

/**
 * Runs one login attempt; any exception is logged and ends the flow through onEnd, with a snackbar
 * only when onError is given.
 */
internal class DiscordAuthJob(
    private val viewModel: AuthViewModel,
    private val token: String,
    private val onSuccess: OnSuccess,
    private val onError: SnackbarHostState?,
    private val onEnd: OnEnd,
) {
    suspend fun run() {
        try {
            val repository = viewModel.repository
            val call = repository.postDiscordAuth(YandexAuthRequest(token))
            // An unsuccessful login falls back to signing up with the same token
            val postAuth =
                if (!call.status.isHttpSuccess())
                    repository.postDiscordSignup(YandexAuthRequest(token))
                else {
                    val itemString = call.parseBody()
                    viewModel.json.decodeFromString<AuthResponse>(itemString)
                }
            // Null tokens in the response fall back to the ones already stored, so a reply without
            // tokens keeps the current session values.
            val accessToken = postAuth.accessToken ?: viewModel.tokenStore.accessToken.first()
            val finalRefreshToken = postAuth.refreshToken ?: viewModel.tokenStore.refreshToken.first()
            // This runs before onSuccess, so a failure here skips onSuccess and ends in the catch
            // branch instead.
            updateTimeDifference(viewModel.application, accessToken, finalRefreshToken)
            onSuccess()
        } catch (e: Exception) {
            if (onError != null) {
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
