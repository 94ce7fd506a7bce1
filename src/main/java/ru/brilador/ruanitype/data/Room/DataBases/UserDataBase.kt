/*
 * Declares the user database with one DAO for the profile and one for notifications.
 */
package ru.brilador.ruanitype.data.Room.DataBases

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import users.NotificationDao
import users.UserDao

/**
 * The signed-in user's cached profile and notifications; Room builds UserDataBase_Impl for it.
 */
abstract class UserDataBase : RoomDatabase() {
    abstract fun userDao(): UserDao

    abstract fun notificationDao(): NotificationDao

    override fun clearAllTables() {
        // Empties both tables in one call, so the profile and its notifications are cleared
        // together; the schema stays and no foreign keys are assumed.
        performClear(false, "auth_user_info_table", "user_notifications_table")
    }

    // Lets the open delegate start the invalidation tracker once the file is open.
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
