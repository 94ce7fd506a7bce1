package app.auth3

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import app.anime.detail3.NavRouteAction

/**
 * showSnackbar suspends until the message is dismissed, so navigation to AuthPage only starts
 * afterwards.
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
        NavRouteAction(
            navController,
            6
        )
    )
}
