/*
 * Reloads episodes for the page index in pageIndexState, read once per call.
 */
package app.ui.screens

import Z.X_2
import app.viewmodel.EpisodesViewModel

suspend fun retryLoad(repository: EpisodesViewModel, pageIndexState: X_2<Int>) {
    repository.loadEpisodes(pageIndexState.value)
}
