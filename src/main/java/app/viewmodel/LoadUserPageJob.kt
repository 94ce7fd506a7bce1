/*
 * Loading a user page only fetches that username's saved episodes.
 */
package app.viewmodel

suspend fun EpisodesViewModel.loadUserPageJob(username: String) {
    fetchSavesEpisodes(username)
}
