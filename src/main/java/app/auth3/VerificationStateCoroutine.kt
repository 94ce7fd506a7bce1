package app.auth3

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.input.InputFieldState
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * Reacts once to the current verification state. On success, the email field's error flag is
 * cleared, the code field's flag is set, and a fixed confirmation snackbar is shown. On error, the
 * state's own message is shown. Either snackbar suspends the caller until it is dismissed. Other
 * states leave everything unchanged.
 */
suspend fun VerificationStateCoroutine(
    messageHost: SnackbarHostState,
    authState: MutableState<HandleUiState<*>>,
    emailState: MutableState<InputFieldState>,
    codeState: MutableState<InputFieldState>
) {
    when (val value = authState.value) {
        is SuccessState -> {
            // The field flags are updated before the snackbar because showSnackbar suspends; this
            // way the fields change at once, not after dismissal.
            emailState.value = emailState.value.copy(
                isError = false
            )
            codeState.value = codeState.value.copy(
                isError = true
            )
            messageHost.showSnackbar(
                "На вашу почту отправлен код для авторизации!"
            )
        }

        is ErrorState -> messageHost.showSnackbar(
            value.message
        )

        else -> {}
    }
}
