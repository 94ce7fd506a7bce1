// Stand-in for Firebase Remote Config's value class (com.google.firebase:firebase-config), which
// is not served: a missing key reads as "" and false, as in the SDK.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue(private val value: String?) {
    fun asString(): String = value ?: ""

    /**
     * Accepts fewer true spellings than the SDK.
     */
    fun asBoolean(): Boolean = value.equals("true", ignoreCase = true) || value == "1"
}
