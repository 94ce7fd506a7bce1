/*
 * Observes the cached signed-in user as a Flow; saving replaces it and deleting clears it.
 */
package users

import entities.AuthUserInfo
import kotlinx.coroutines.flow.Flow

/**
 * The cached signed-in user in auth_user_info_table.
 */
interface UserDao {
    fun userFlow(): Flow<AuthUserInfo?>

    suspend fun saveUser(user: AuthUserInfo)

    suspend fun deleteUser()
}
