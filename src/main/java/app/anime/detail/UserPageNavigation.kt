/*
 * A click handler that opens another user's page or the current user's profile, depending on
 * whether userId equals currentUserId. Both variants behave the same.
 */
package app.anime.detail

import androidx.navigation.NavController

class UserPageNavigation(
    @JvmField val variant: Int,
    @JvmField val userId: String?,
    @JvmField val currentUserId: String?,
    @JvmField val userName: String?,
    @JvmField val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> {
                // Two null ids count as equal and lead to ProfileUserPage. Otherwise the route
                // contains userName and then userId, with a null written as "null".
                if (userId != currentUserId) {
                    navController.navigate("UserPage/" + userName + "/" + userId)
                } else {
                    navController.navigate("ProfileUserPage")
                }
            }
            else -> {
                if (userId != currentUserId) {
                    navController.navigate("UserPage/" + userName + "/" + userId)
                } else {
                    navController.navigate("ProfileUserPage")
                }
            }
        }
    }
}
