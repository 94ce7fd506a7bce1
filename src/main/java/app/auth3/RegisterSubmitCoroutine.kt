package app.auth3

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.input.InputFieldState
import app.viewmodel.AuthRepository
import app.viewmodel.emailPassAuthJob
import kotlinx.coroutines.launch

/**
 * Validates registration input in order and stops at the first failure. An upstream error is shown
 * first, then an empty loginState, then an empty passwordState, each with its own snackbar. Only
 * after all three pass are the texts from nameState, loginState and passwordState passed, in that
 * order, to emailPassAuthJob, which is launched in the repository's viewModelScope and joined.
 */
suspend fun RegisterSubmitCoroutine(
    error: String?,
    messageHost: SnackbarHostState,
    repository: AuthRepository,
    loginState: MutableState<InputFieldState>,
    passwordState: MutableState<InputFieldState>,
    nameState: MutableState<InputFieldState>
) {
    if (error != null) {
        messageHost.showSnackbar(
            error
        )
        return
    }
    // isEmpty lets whitespace-only text through, and nameState is never checked here.
    if (loginState.value.text.isEmpty()) {
        messageHost.showSnackbar(
            "Введите имя!"
        )
        return
    }
    if (passwordState.value.text.isEmpty()) {
        messageHost.showSnackbar(
            "Введите пароль!"
        )
    } else {
        // The texts are read just before launch, so the job works on a snapshot and ignores later
        // edits.
        val name = nameState.value.text
        val password = loginState.value.text
        val email = passwordState.value.text
        repository.viewModelScope
            .launch {
                emailPassAuthJob(
                    repository,
                    name,
                    password,
                    email
                )
            }
            .join()
    }
}
