/*
 * Submits a login in three ordered steps. First, an upstream error message is shown and nothing
 * else happens. Second, the login text is checked. Third, postEmailAuthLambda runs in the
 * repository's viewModelScope and is joined, so the caller suspends until the request finishes,
 * though the job belongs to the ViewModel's lifetime.
 */
package app.auth3

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.input.InputFieldState
import app.viewmodel.AuthRepository
import app.viewmodel.postEmailAuthLambda
import kotlinx.coroutines.launch

suspend fun LoginSubmitCoroutine(
    error: String?,
    messageHost: SnackbarHostState,
    repository: AuthRepository,
    loginState: MutableState<InputFieldState>,
    passwordState: MutableState<InputFieldState>,
    loginState2: MutableState<InputFieldState>
) {
    if (error != null) {
        messageHost.showSnackbar(
            error
        )
        return
    }
    val s = loginState.value.text
    // The check is case-sensitive: Rick flags the password and loginState2 fields as errors and
    // sends nothing, while rick is submitted.
    if (s.startsWith(
            prefix = "R"
        )
    ) {
        passwordState.value = passwordState.value.copy(
            isError = true
        )
        loginState2.value = loginState2.value.copy(
            isError = true
        )
        return
    }
    // Cancelling the caller only cancels the join. The launched job keeps running until the
    // ViewModel's scope ends.
    repository.viewModelScope
        .launch {
            postEmailAuthLambda(
                repository,
                s
            )
        }
        .join()
}
