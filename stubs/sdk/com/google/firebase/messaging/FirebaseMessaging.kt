// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the members the
// app calls. Google's FCM servers can't be reached from here, so the token is made on the device:
// one random token per install, kept in the app's preferences, as FCM keeps one per app instance.
// No push message ever arrives.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {
    val token: Task<String>
        get() = synchronized(FirebaseMessaging::class.java) {
            val kept = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
            val token = kept.getString("token", null) ?: UUID.randomUUID().toString().also { kept.edit().putString("token", it).commit() }
            // Always an already completed task here, while the SDK's token task waits on its
            // servers and can fail.
            Tasks.forResult(token)
        }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseMessaging(FirebaseApp.getInstance().applicationContext)
    }
}
