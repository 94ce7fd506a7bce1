// Stand-in for Google's Identity sign-in client (com.google.android.gms:play-services-auth), whose
// beginSignIn is answered by Google Play services on a device: beginSignIn hands back a pending
// intent that opens Google's account chooser by its action, and the credential is read from the id
// token that the chooser's result carries.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Identity {
    /** The account chooser's action; its result carries the chosen account's id token in [EXTRA_ID_TOKEN]. */
    const val ACTION_CHOOSE_ACCOUNT = "com.google.android.gms.auth.api.identity.CHOOSE_ACCOUNT"
    const val EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.api.identity.EXTRA_SERVER_CLIENT_ID"
    const val EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.identity.EXTRA_ID_TOKEN"

    @JvmStatic
    fun getSignInClient(context: Context): SignInClient = SignInClient(context)
}

class SignInClient(private val context: Context) {
    fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> {
        val chooser = Intent(Identity.ACTION_CHOOSE_ACCOUNT)
            .putExtra(Identity.EXTRA_SERVER_CLIENT_ID, request.googleIdTokenRequestOptions.serverClientId)
        // Always an already finished, successful task here, unlike Play services, whose
        // beginSignIn can fail, for example with an ApiException when no account matches the
        // request.
        return Tasks.forResult(BeginSignInResult(PendingIntent.getActivity(context, 0, chooser, PendingIntent.FLAG_IMMUTABLE)))
    }

    /** Throws as the real client does when the result carries no credential. */
    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential {
        val token = data?.getStringExtra(Identity.EXTRA_ID_TOKEN)
            ?: throw ApiException(Status(CommonStatusCodes.INTERNAL_ERROR))
        return SignInCredential(token)
    }
}

class BeginSignInResult(val pendingIntent: PendingIntent)

/**
 * Holds only the id token, while the SDK's credential also carries the account id, the names, the
 * photo and any password.
 */
class SignInCredential(val googleIdToken: String)

/** The chooser here offers every account, with no password option: only the server client id is carried on. */
class BeginSignInRequest(val googleIdTokenRequestOptions: GoogleIdTokenRequestOptions) {
    class Builder {
        private var idToken = GoogleIdTokenRequestOptions(null)
        fun setPasswordRequestOptions(options: PasswordRequestOptions) = this
        fun setGoogleIdTokenRequestOptions(options: GoogleIdTokenRequestOptions) = apply { idToken = options }
        fun setAutoSelectEnabled(enabled: Boolean) = this
        fun build() = BeginSignInRequest(idToken)
    }

    class PasswordRequestOptions {
        class Builder {
            fun setSupported(supported: Boolean) = this
            fun build() = PasswordRequestOptions()
        }

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }

    class GoogleIdTokenRequestOptions(val serverClientId: String?) {
        class Builder {
            private var clientId: String? = null
            fun setSupported(supported: Boolean) = this
            /**
             * Ignored here, whereas in the SDK true limits the chooser to accounts already
             * authorized for this app.
             */
            fun setFilterByAuthorizedAccounts(filter: Boolean) = this
            fun setServerClientId(clientId: String) = apply { this.clientId = clientId }
            fun build() = GoogleIdTokenRequestOptions(clientId)
        }

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
