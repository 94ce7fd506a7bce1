/*
 * Writes a new coin count into the stored session user. With no session it returns without saving,
 * and an exception is only logged, so the caller gets no failure signal.
 */
package app.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.first

internal class UpdateUserCoinsJob(
    private val viewModel: CommentsViewModel,
    private val coins: Int,
) {
    suspend fun run() {
        try {
            val preferences = viewModel.preferences
            val data = preferences.session.first() ?: return
            val newData = data.copy(coins = coins)
            preferences.userDao.saveUser(newData)
        } catch (e: Exception) {
            Log.e("ProfilePageViewModel", "updateUserCoinsError", e)
        }
    }
}
