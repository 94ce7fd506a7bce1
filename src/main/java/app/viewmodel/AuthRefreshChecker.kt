/*
 * Reads the stored refresh token and its saved date, and asks the owner view model to refresh the
 * session only when the token's age falls inside a window between two thresholds. It then waits
 * for the owner's sync whether or not a refresh ran. Any exception from these steps is logged and
 * not rethrown.
 */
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
            val awt = owner.userDataStore.refreshToken.first()
            val timestamp = owner.userDataStore.refreshTokenDate.first()
            val now = Date().time
            // The refresh window is age ≥ 864000001 ms and < 2160000001 ms. A token saved 12 days
            // ago (1036800000 ms) refreshes, while 5 days or 30 days does not.
            val timeout = 864000000L + 1 // ~ 10 days
            val cooldown = 2160000000L + 1 // ~ 25 days
            if (
                awt != ""
                && timestamp != 0L
            ) {
                // abs makes a date in the future count the same as one equally far in the past.
                val delta = abs(now - timestamp)
                if (
                    delta >= timeout
                    && delta < cooldown
                ) {
                    owner.refreshSession(
                        refreshToken = awt,
                        action = "refresh",
                        onSuccess = {

                        },
                        messageSender = null
                    )
                }
            }
            owner.waitForSync()
        } catch (ex: Exception) {
            Log.e("AuthUserViewModel", "checkAuthError", ex)
        }
    }
}
