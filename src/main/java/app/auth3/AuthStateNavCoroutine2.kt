/*
 * Reads authState once and branches on that snapshot, like AuthStateNavCoroutine except that it
 * passes 10 instead of 9 to NavRouteAction. A success navigates to mainAppNavGraph. An error shows
 * its message and suspends until the snackbar is dismissed. Other states are ignored.
 */
package app.auth3

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.anime.detail3.NavRouteAction
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun AuthStateNavCoroutine2(
    navController: NavController,
    messageHost: SnackbarHostState,
    authState: MutableState<HandleUiState>
) {
    when (val value = authState.value) {
        is SuccessState -> {
            navController.navigate(
                "mainAppNavGraph",
                NavRouteAction(
                    navController,
                    10
                )
            )
        }

        is ErrorState -> messageHost.showSnackbar(
            value.message
        )

        else -> {}
    }
}
