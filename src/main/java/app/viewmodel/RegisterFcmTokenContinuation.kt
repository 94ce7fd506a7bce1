/*
 * Registers the device's Firebase messaging token with the reports service. The logged-in flag is
 * set only after registration returns without throwing.
 */
package app.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

internal suspend fun MainViewModel.registerFcmToken() {
    try {
        val userId = userDataStore.accessToken.first()
        val fcmToken = firebaseMessaging.token.await()
        _token.value = fcmToken
        reportsServiceApi.registerFcmToken(token = userId, fcmToken = fcmToken)
        _loggedIn.value = true
    } catch (e: Exception) {
        Log.e("AuthUserViewModel", "registerFcmError", e)
    }
}
