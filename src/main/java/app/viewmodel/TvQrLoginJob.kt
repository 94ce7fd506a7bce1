package app.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.first

class TvQrLoginJob(
    private val viewModel: TvLoginPageViewModel,
    private val url: String
) {
    /**
     * Reads the device code and token, sends them with part of the scanned URL, and reports the
     * outcome through authState.
     */
    suspend fun run() {
        val authState = viewModel.authState

        try {
            val authRepository = viewModel.authRepository

            val deviceCode = viewModel.config.deviceCodeSource.first()
            val token = viewModel.config.tokenSource.first()

            // В запрос уходит часть строки после "/"
            val options = url.indexOf("/")
            val optionsValue = if (options == -1) url else url.substring(options + 1)

            val response = authRepository.requestQrAuth(
                request = QrAuthRequest(
                    code = deviceCode,
                    token = token,
                    options = optionsValue
                )
            )

            // A non-success status is logged with its description and gets a retry bound to the
            // same url.
            if (response.status.isSuccess()) {
                authState.value = SuccessState(
                    response = "Успех! Вы вошли в аккаунт на вашем телевизоре"
                )
            } else {
                Log.e("TvLoginPageViewModel", "qrLoginError: ${response.status.description}")
                authState.value = ErrorState(
                    message = "Произошла ошибка! Попробуйте повторить попытку",
                    retry = retryTvQrLogin(
                        viewModel = viewModel,
                        url = url
                    )
                )
            }
        } catch (e: Exception) {
            Log.e("TvLoginPageViewModel", "qrLoginError", e)
            // Exceptions, including config reads, use a separate retry, retryTvQrLoginUnknown,
            // with the same url.
            authState.value = ErrorState(
                message = "Неизвестная ошибка! Попробуйте повторить попытку",
                retry = retryTvQrLoginUnknown(
                    viewModel = viewModel,
                    url = url
                )
            )
        }
    }
}
