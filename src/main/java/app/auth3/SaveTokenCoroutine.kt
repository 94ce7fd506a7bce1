package app.auth3

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.actions2.NavigationAction
import app.player.compose.ActionLambda
import app.viewmodel.AuthRepository
import app.viewmodel.discordAuthJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun SaveTokenCoroutine(
    repository: AuthRepository,
    token: String,
    messageHost: SnackbarHostState,
    navController: NavController,
    loginScope: CoroutineScope
) {
    // Both actions are handed to discordAuthJob, which decides which one runs. This function
    // invokes neither.
    val onSuccessAction = NavigationAction(
        navController,
        15
    )
    val onFailureAction = ActionLambda(
        loginScope,
        messageHost,
        navController,
        8
    )
    // The job runs in the repository's viewModelScope, so cancelling the caller does not stop the
    // save. Join still holds this function until it ends.
    repository.viewModelScope
        .launch {
            discordAuthJob(
                repository,
                token,
                onSuccessAction,
                messageHost,
                onFailureAction
            )
        }
        .join()
}
