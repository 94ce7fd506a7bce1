/*
 * Finishes a Yandex sign-in. With a token, it logs in through the repository and navigates to the
 * main graph; without one, it shows the error text in a snackbar.
 */
package app.auth3

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.auth.yandex.YandexAuthResponse
import app.ui.screens.toMainGraph
import app.viewmodel.AuthRepository

public suspend fun authError(
    response: YandexAuthResponse,
    authRepository: AuthRepository,
    snackbarHostState: SnackbarHostState,
    isLoading: MutableState<Boolean>,
    navController: NavHostController
) {
    // The loading flag is raised first and lowered on both branches.
    isLoading.value = true
    val token = response.token
    if (token != null) {
        // join suspends until the job returned by loginWithYandex ends, so the flag is cleared
        // only after the login attempt.
        authRepository.loginWithYandex(token, { navController.toMainGraph() }, snackbarHostState).join()
        isLoading.value = false
    } else {
        val message = response.error ?: "Неизвестная ошибка"
        // showSnackbar suspends until the snackbar is dismissed, so isLoading stays true while it
        // is shown.
        snackbarHostState.showSnackbar(message)
        isLoading.value = false
    }
}
