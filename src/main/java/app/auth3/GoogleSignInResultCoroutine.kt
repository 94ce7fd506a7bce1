/*
 * Handles the activity result of the Google sign-in flow. It reads the Google ID token from the
 * returned intent and wraps it in a SignInResult. If a token is present, it logs in through the
 * repository, which navigates to the main graph. YandexAuthCallback raises isLoading before
 * launching this, and this function clears it after the login job ends.
 */
package app.auth3

import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.coroutines.machine.SignInResult
import app.ui.screens.toMainGraph
import app.viewmodel.AuthRepository
import java.util.concurrent.CancellationException

public suspend fun googleSignInResult(
    authRepository: AuthRepository,
    result: ActivityResult,
    snackbarHostState: SnackbarHostState,
    navController: NavHostController,
    isLoading: MutableState<Boolean>
) {
    val googleAuthService = authRepository.googleAuthService.value
    val data = result.data
    // With no intent data, the function returns at once and leaves isLoading as it is.
    if (data == null) {
        return
    } else {
        val credential = googleAuthService.signInClient.getSignInCredentialFromIntent(data)
        val idToken = credential.googleIdToken
        val signInResult = try {
            SignInResult(idToken, null)
        } catch (e: Exception) {
            e.printStackTrace()
            // CancellationException is rethrown so coroutine cancellation is not swallowed. Any
            // other exception becomes a SignInResult that carries only its message.
            if (e is CancellationException) {
                throw e
            }
            SignInResult(null, e.message)
        }

        val token = signInResult.data
        // A null token skips login, but the flag is still cleared below.
        if (token != null) {
            authRepository.loginWithGoogle(token, { navController.toMainGraph() }, snackbarHostState).join()
        }

        isLoading.value = false
        return
    }
}
