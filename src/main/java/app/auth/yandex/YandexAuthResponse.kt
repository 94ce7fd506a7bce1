package app.auth.yandex

/**
 * Outcome of a Yandex sign-in: the token, or the error text when there is none.
 */
data class YandexAuthResponse(val token: String?, val error: String?)
