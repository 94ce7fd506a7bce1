package app.data.repository

import entities.AuthUserInfo
import kotlinx.coroutines.flow.Flow
import users.UserDao

/**
 * The signed-in user's profile kept in the user database, read and replaced through its DAO.
 */
class AppRepository(val dao: UserDao) {
    fun profileFlow(): Flow<AuthUserInfo?> = dao.userFlow()

    suspend fun updateState(user: AuthUserInfo) {
        dao.saveUser(user)
    }
}
