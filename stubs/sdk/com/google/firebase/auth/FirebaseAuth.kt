// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which is not served: the app
// only asks for the instance before Google sign-in.
package com.google.firebase.auth

/**
 * Only a shared instance here; the SDK's FirebaseAuth also signs users in and tracks the current
 * user.
 */
class FirebaseAuth private constructor() {
    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
