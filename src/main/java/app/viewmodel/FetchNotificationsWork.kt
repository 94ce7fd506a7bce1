package app.viewmodel

import android.util.Log
import entities.NotificationsEntity
import kotlinx.coroutines.flow.first

class FetchNotificationsWork(
    private val viewModel: MainViewModel,
) {
    suspend fun fetch() {
        try {
            // The cast throws ClassCastException if the stored value is not a String; the catch
            // below only logs it.
            val r = viewModel.userStore.dispatcher.first() as String
            val not = viewModel.notificationsApi.getNotifications(
                select = 10,
                showMan = r,
            )
            val l = viewModel.navArgBuilder.first() != null
            // No notifications in the response means nothing is written.
            val d = NotificationsEntity(0, not.notifications ?: return)

            // Insert when navArgBuilder already emits a value, otherwise update.
            if (l) {
                viewModel.notificationsRepository.dao.insert(d)
            } else {
                viewModel.notificationsRepository.dao.update(d)
            }
        } catch (e: Exception) {
            Log.e("AuthUserViewModel", "fetchNotificationsError", e)
        }
    }
}
