package app.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.first
import java.util.Date
import kotlin.math.abs

class AuthRefreshChecker(
    private val owner: MainViewModel,
) {
    suspend fun check() {
        try {
            val awt = owner.userDataStore.settingsFlow13.first()
            val timestamp = owner.userDataStore.settingsFlow14.first().toInt()
            val now = Date().time
            // 864000000 ms is exactly 10 days; the added 1 makes the lower bound strictly above
            // it.
            val timeout = 864000000L + 1 // ~ 10 days
            // 2160000000 ms is exactly 25 days.
            val cooldown = 2160000000L + 1 // ~ 25 days
            // Skips the refresh when no stored token or timestamp exists.
            if (
                awt != ""
                && timestamp != 0
            ) {
                val delta = abs(now - timestamp)
                // Refreshes only when the stored time is between about 10 and 25 days away from
                // now; the absolute value also covers timestamps in the future.
                if (
                    delta >= timeout
                    && delta < cooldown
                ) {
                    owner.refreshSession(
                        awt = awt,
                        action = "refresh",
                        onSuccess = { deviceId ->

                        },
                        onError = null
                    )
                }
            }
            // Runs whether or not a refresh was attempted.
            owner.waitForSync()
        } catch (ex: Exception) {
            Log.e("AuthUserViewModel", "checkAuthError", ex)
        }
    }
}
