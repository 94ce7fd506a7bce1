/*
 * Starts a Google ID-token sign-in through signInClient and returns the IntentSender from its
 * pending intent, or null when the request cannot start. getSignInIntent builds a fresh request on
 * every call through buildSignInRequest.
 */
package app.coroutines.machine

import android.content.Context
import android.content.IntentSender
import app.R
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await

class SignInHelper(
    private val context: Context,
    val signInClient: SignInClient,
) {
    /**
     * Fetches the FirebaseAuth default instance at construction without keeping it.
     */
    init {
        FirebaseAuth.getInstance()
    }

    /**
     * Password credentials are off and ID tokens on, with no limit to already authorized accounts
     * and with auto-select enabled; checkNotEmpty throws if default_web_client_id is empty.
     */
    fun buildSignInRequest(): BeginSignInRequest {
        val passwordOptions = BeginSignInRequest.PasswordRequestOptions.builder().setSupported(false).build()
        val idTokenOptions = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
            .apply {
                setSupported(true)
                setFilterByAuthorizedAccounts(false)
            }.apply {
                val webClientId = context.getString(R.string.default_web_client_id)
                Preconditions.checkNotEmpty(webClientId)
                setServerClientId(webClientId)
            }.build()
        return BeginSignInRequest.builder()
            .setPasswordRequestOptions(passwordOptions)
            .setGoogleIdTokenRequestOptions(idTokenOptions)
            .setAutoSelectEnabled(true)
            .build()
    }

    suspend fun getSignInIntent(): IntentSender? {
        val signInResult: BeginSignInResult? =
            try {
                val task: Task<BeginSignInResult> = signInClient.beginSignIn(buildSignInRequest())
                task.await()
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is CancellationException) throw e
                null
            }
        return signInResult?.pendingIntent?.intentSender
    }
}
