/*
 * A screen switches on these four states; only Success carries data, and an Error's onRetry stays
 * null unless one is passed.
 */
package app.api.HandleResponse

/**
 * The state of one request as a screen shows it: nothing asked yet, loading, its data, or an error
 * message with an optional retry.
 */
sealed class HandleUiState<out T> {
    object EmptyValue : HandleUiState<Nothing>()

    object Loading : HandleUiState<Nothing>()

    data class Success<out T>(val data: T) : HandleUiState<T>()

    data class Error(val message: String, val onRetry: (suspend () -> Unit)? = null) : HandleUiState<Nothing>()
}
