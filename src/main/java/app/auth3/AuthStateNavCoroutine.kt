/*
 * Reads authState once and acts on that snapshot. A success navigates to mainAppNavGraph with
 * NavRouteAction(navController, 9) as the second argument. An error shows its message. Other
 * states do nothing, so callers must call this again after each state change.
 */
package app.auth3

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.anime.detail3.NavRouteAction
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun AuthStateNavCoroutine(
    navController: NavController,
    messageHost: SnackbarHostState,
    authState: MutableState<HandleUiState>
) {
    when (val v = authState.value) {
        is SuccessState -> {
            navController.navigate(
                "mainAppNavGraph",
                NavRouteAction(
                    navController,
                    9
                )
            )
        }

        is ErrorState -> {
            // showSnackbar suspends until the snackbar is dismissed, so the caller's coroutine
            // resumes only after that.
            messageHost.showSnackbar(v.message)
        }

        else -> {}
    }
}
