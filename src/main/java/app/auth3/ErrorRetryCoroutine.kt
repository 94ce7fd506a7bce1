package app.auth3

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController

/**
 * Shows a fixed error snackbar and, only once it is dismissed, navigates to AuthPage. When
 * currentDestination or its route is null, the back stack is left untouched.
 */
suspend fun ErrorRetryCoroutine(
    messageHost: SnackbarHostState,
    navController: NavController
) {
    messageHost.showSnackbar(
        "Неизвестная ошибка! Повторите попытку позже"
    )
    navController.navigate(
        "AuthPage",
    ) {
        // Pops up to and including the page it leaves.
        navController.currentDestination?.route?.let { popUpTo(it) { inclusive = true } }
    }
}
