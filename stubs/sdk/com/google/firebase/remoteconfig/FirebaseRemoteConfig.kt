// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served:
// the members the app calls. No Remote Config server is reachable from here, so fetches fail
// and every key reads as its empty default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseRemoteConfig private constructor() {
    private var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
    private val activated: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun fetch(): Task<Void?> = Tasks.forException(IOException("Remote Config is not reachable"))

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun fetchAndActivate(): Task<Boolean> = Tasks.forException(IOException("Remote Config is not reachable"))

    /**
     * The SDK would first look in the in-app defaults set through setDefaultsAsync before giving
     * the empty string; none exist here.
     */
    fun getString(key: String): String = activated[key] ?: ""

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(activated[key])

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
