package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.first
import app.serial.PostReloadTokenByRefresh
import app.auth.response.GetTokens as AuthResponse

class FetchReloadTokensJob(
    private val action: String,
    private val repository: MainViewModel,
    private val token: String,
    private val onFinished: () -> Unit,
    private val messageSender: SnackbarHostState?
) {

    suspend operator fun invoke() {
        try {
            val response = when (action) {
                "refresh" -> repository.usersServiceApi.refreshToken(PostReloadTokenByRefresh(token))

                else -> repository.usersServiceApi.checkAccess(PostReloadTokenByRefresh(token))
            }
            // Only the access check reacts to a client error status
            val isUnauthorized = action != "refresh" && response.status.value in 400..499

            // On a rejected access check, the stored session is cleared and the device is logged
            // out with the stored access token; onFinished is not called on this path.
            if (isUnauthorized) {
                repository.loadUserData()
                repository.logout(repository.userDataStore.accessToken.first())
                return
            }

            val responseBody = response.bodyAsText(Charsets.UTF_8)
            val parsedResponse = repository.json.decodeFromString(AuthResponse.serializer(), responseBody)

            // A missing token in the response keeps the currently stored value, so a partial
            // response never clears a token.
            repository.userDataStore.setTokenAndPutTimeOfIssue(
                parsedResponse.accessToken ?: repository.userDataStore.accessToken.first(),
                parsedResponse.refreshToken ?: repository.userDataStore.refreshToken.first()
            )
            onFinished()
        } catch (e: Exception) {
            // With no snackbar host the error is only logged.
            messageSender?.showSnackbar(
                "Произошла ошибка! Повторите попытку позже"
            )
            Log.e("AuthUserViewModel", "fetchReloadTokensByRefreshError", e)
        }
    }
}
