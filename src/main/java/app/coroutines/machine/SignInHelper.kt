package app.coroutines.machine

import android.content.Context
import android.content.IntentSender
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.auth_api.zbap
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import f5.d_2
import f5.e_2
import f5.f_2
import f5.g_2
import f5.h_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await

class SignInHelper(
    private val context: Context,
    private val client: zbap,
) {
    init {
        FirebaseAuth.getInstance()
    }

    /**
     * Builds the request passed to beginSignIn. The only client-specific value is the web client
     * id read from resources; the other options are fixed literals.
     */
    fun buildSignInRequest(): g_2 {
        val passwordOptions = f_2(false)
        f5.c_2.f()
            .apply {
                a = false
            }.a()
        val passkeysOptions = e_2(null, false, null)
        val passkeyJsonOptions = d_2(false, null)
        val idTokenOptions = f5.c_2.f()
            .apply {
                a = true
                c = false
            }.apply {
                val webClientId = context.getString(R.string.default_web_client_id)
                // Fails with an exception when the resource string is empty, so no request is
                // built without a client id.
                Preconditions.checkNotEmpty(webClientId)
                b = webClientId
            }.a()
        return g_2(
            passwordOptions,
            idTokenOptions,
            null,
            true,
            0,
            passkeysOptions,
            passkeyJsonOptions,
            false,
        )
    }

    /**
     * Returns null on any failure or when the result carries no intent, so callers must handle
     * null instead of catching.
     */
    suspend fun getSignInIntent(): IntentSender? {
        val signInResult: h_2? =
            try {
                val task: Task<h_2> = client.beginSignIn(buildSignInRequest())
                task.await()
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancellation must keep propagating so the calling coroutine stops; every other
                // exception is turned into null.
                if (e is CancellationException) throw e
                null
            }
        return signInResult?.b?.intentSender
    }
}
