/*
 * Marks all notifications as read on the server with the current access token, logging and
 * swallowing any failure.
 */
package app.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.first

class ReadNotificationsWork(
    private val viewModel: MainViewModel,
) {
    suspend fun read() {
        try {
            val r = viewModel.userDataStore.accessToken.first()
            viewModel.notificationsServiceApi.markAllRead(r)
        } catch (e: Exception) {
            Log.e("AuthUserViewModel", "fetchReadNotificationsError", e)
        }
    }
}
