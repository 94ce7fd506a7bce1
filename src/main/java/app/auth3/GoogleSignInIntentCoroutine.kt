/*
 * Asks the repository's Google auth service for a sign-in IntentSender. When it gets one, it
 * launches it through the given activity-result launcher.
 */
package app.auth3

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.viewmodel.AuthRepository

public suspend fun googleSignInIntent(
    authRepository: AuthRepository,
    launcherGLogin: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
) {
    val googleAuthService = authRepository.googleAuthService.value
    val signInIntent = googleAuthService.getSignInIntent()
    // A null intent ends the call quietly: nothing is launched, and no result callback follows.
    if (signInIntent == null) {
        return
    } else {
        launcherGLogin.launch(IntentSenderRequest.Builder(signInIntent).build())
        return
    }
}
