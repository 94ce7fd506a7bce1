/*
 * Reads the cached notification list as a Flow, and replaces or clears it by suspending calls.
 */
package users

import entities.UserNotifications
import kotlinx.coroutines.flow.Flow

/**
 * The cached notification list in user_notifications_table.
 */
interface NotificationDao {
    fun getAll(): Flow<UserNotifications?>

    suspend fun upsert(notifications: UserNotifications)

    suspend fun deleteAll()
}
