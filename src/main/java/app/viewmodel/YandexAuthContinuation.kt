package app.viewmodel

import android.util.Log
import app.serial.YandexAuthRequest
import app.auth.response.AuthResponse

/**
 * Logs in by email, falls back to sign-up when login fails, then stores tokens and calls onSuccess
 * once.
 */
class YandexAuthContinuation(
    private val repository: AuthRepository,
    private val email: String,
    private val onSuccess: OnSuccessCallback,
    private val notifier: MessageSender?,
) {
    suspend fun run() {
        try {
            val body = YandexAuthRequest(email)
            val response = repository.getAuthApi().yandexLogin(body)

            // Login not successful: sign up and store the tokens from the sign-up response
            if (!ResponseUtils.isSuccess(response.status)) {
                val signupResponse: AuthResponse = repository.getAuthApi().yandexSignup(YandexAuthRequest(email))
                val signupContext = repository.getContext()
                // Tokens missing from the response fall back to the first value already held in
                // the config.
                val signupAccessToken = signupResponse.accessToken ?: CoroutineUtils.first(repository.getConfig().accessToken)
                val signupRefreshToken = signupResponse.refreshToken ?: CoroutineUtils.first(repository.getConfig().refreshToken)
                AuthNotifier.saveTokens(signupContext, signupAccessToken, signupRefreshToken)
                onSuccess.invoke()
                return
            }

            // Only the successful login body is read as text and decoded; the sign-up path uses
            // its typed result directly.
            val responseBody = CallUtils.bodyAsText(response, Charsets.UTF_8)
            val authResponse = repository.getJson().decode(AuthResponse.Companion.serializer(), responseBody)

            val context = repository.getContext()
            val accessToken = authResponse.accessToken ?: CoroutineUtils.first(repository.getConfig().accessToken)
            val refreshToken = authResponse.refreshToken ?: CoroutineUtils.first(repository.getConfig().refreshToken)
            AuthNotifier.saveTokens(context, accessToken, refreshToken)

            onSuccess.invoke()
        } catch (e: Exception) {
            // Without a notifier the failure is only logged and the user sees nothing.
            if (notifier == null) {
                Log.e("AuthViewModel", "postYandexAuthError", e)
                return
            }

            // Any exception, including one from sign-up or decoding, ends here, so onSuccess is
            // never called after a failure.
            notifier.showError("Неизвестная ошибка! Повторите попытку позже")
            Log.e("AuthViewModel", "postYandexAuthError", e)
        }
    }
}
