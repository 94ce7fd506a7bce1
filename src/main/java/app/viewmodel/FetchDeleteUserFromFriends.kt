/*
 * Deletes a friend on the server and then refreshes the comment state for that name.
 */
package app.viewmodel

/**
 * Removes [friendName] from the friends of the user with [token], then reloads the friendship
 * status shown for them; errors are printed and swallowed.
 */
suspend fun FetchDeleteUserFromFriends(
    repository: DownloadViewModel,
    token: String,
    friendName: String
) {
    try {
        repository.usersApi.deleteFriend(token, friendName)
        // Runs only when deleteFriend returned without throwing, so a failed delete leaves the
        // shown status unrefreshed.
        repository.updateComment(token, friendName)
    } catch (e: Exception) {
        println("deleteUserFromFriends: $e")
    }
}
