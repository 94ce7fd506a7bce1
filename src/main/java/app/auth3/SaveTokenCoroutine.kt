package app.auth3

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.ui.screens.toMainGraph
import app.viewmodel.AuthRepository
import app.viewmodel.DiscordAuthJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Gives DiscordAuthJob the token and two callbacks, one that navigates to the main graph and one
 * that reports failure. The job runs in the repository's viewModelScope and is joined, so the
 * coroutine that AuthWebViewClient launched on loginScope stays suspended until the job completes.
 */
suspend fun SaveTokenCoroutine(
    repository: AuthRepository,
    token: String,
    messageHost: SnackbarHostState,
    navController: NavController,
    loginScope: CoroutineScope
) {
    // Both actions are handed to DiscordAuthJob, which decides which one runs. This function
    // invokes neither.
    val onSuccessAction = { navController.toMainGraph() }
    // The failure callback launches the snackbar-then-navigate flow instead of suspending, because
    // a plain lambda cannot call suspend functions. The trailing Unit makes its type () -> Unit
    // rather than () -> Job.
    val onFailureAction = {
        loginScope.launch { ErrorMainGraphCoroutine(messageHost, navController) }
        Unit
    }
    repository.viewModelScope
        .launch {
            DiscordAuthJob(
                repository,
                token,
                onSuccessAction,
                messageHost,
                onFailureAction
            ).run()
        }
        .join()
}
