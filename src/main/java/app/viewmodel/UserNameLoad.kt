/*
 * Loads the user's events, starting from page 0.
 */
package app.viewmodel

internal suspend fun UserPageViewModel.userNameLoad(username: String) {
    fetchUserEvents(username, 0)
}
