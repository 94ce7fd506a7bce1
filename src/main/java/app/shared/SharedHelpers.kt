/*
 * Initialises the default Firebase app from the given context. This must run before Messaging or
 * Remote Config is used.
 */
package app.shared

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Start-up of the shared SDK state the graph relies on: the default FirebaseApp that Messaging
 * and Remote Config are taken from.
 */
object SharedHelpers {
    @JvmStatic
    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
