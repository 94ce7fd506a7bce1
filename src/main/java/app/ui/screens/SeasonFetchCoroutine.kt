/*
 * Wraps a single suspending call that asks the view model to fetch comments for the stored
 * seasonId.
 */
package app.ui.screens

import app.viewmodel.UserPageViewModel

internal class SeasonFetchCoroutine(
    private val repository: UserPageViewModel,
    private val seasonId: String,
) {
    suspend fun run() {
        repository.fetchUserComments(seasonId)
    }
}
