package app.auth3

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController

/**
 * Shows a fixed error snackbar, waits until it is dismissed, then moves to mainAppNavGraph. If
 * there is no current destination or route, nothing is popped.
 */
suspend fun ErrorMainGraphCoroutine(
    messageHost: SnackbarHostState,
    navController: NavController
) {
    messageHost.showSnackbar(
        "Неизвестная ошибка! Повторите попытку позже"
    )
    navController.navigate(
        "mainAppNavGraph",
    ) {
        // Pops up to and including the page it leaves.
        navController.currentDestination?.route?.let { popUpTo(it) { inclusive = true } }
    }
}
