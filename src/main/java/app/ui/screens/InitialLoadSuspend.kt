/*
 * Asks the view model for the first page of episodes, index 0.
 */
package app.ui.screens

import app.viewmodel.EpisodesViewModel

suspend fun initialLoad(repository: EpisodesViewModel) {
    repository.loadEpisodes(0)
}
