/*
 * Wraps the two user database DAOs; session is obtained once, when the repository is built, and
 * every reader shares that one flow.
 */
package app.data.repository

import users.NotificationDao
import users.UserDao

/**
 * The signed-in user's rows in the user database: the cached profile (session) and the cached
 * notification list.
 */
class AppRepository(val userDao: UserDao, val userNotificationsDao: NotificationDao) {
    val session = userDao.userFlow()
}
