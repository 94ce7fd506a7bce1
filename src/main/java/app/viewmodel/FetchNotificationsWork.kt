/*
 * Fetches the first ten notifications with the stored access token and saves them in the local
 * database; failures are only logged.
 */
package app.viewmodel

import android.util.Log
import entities.UserNotifications as NotificationsEntity
import kotlinx.coroutines.flow.first

class FetchNotificationsWork(
    private val viewModel: MainViewModel,
) {
    suspend fun fetch() {
        try {
            val r = viewModel.userDataStore.accessToken.first()
            val not = viewModel.notificationsServiceApi.getNotifications(
                pageSize = 10,
                token = r,
            )
            // When the response has no content, fetch returns at once and leaves the stored
            // notifications unchanged.
            val d = NotificationsEntity(0, not.content ?: return)

            // The single row is inserted or replaced.
            viewModel.database.userNotificationsDao.upsert(d)
        } catch (e: Exception) {
            Log.e("AuthUserViewModel", "fetchNotificationsError", e)
        }
    }
}
