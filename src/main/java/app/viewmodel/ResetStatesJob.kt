/*
 * Runs a fixed sequence of loads on an AnimeDetailsViewModel and clears a different state flow to
 * EmptyValue between each pair of loads.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue

/** Reloads every section in turn, resetting the next section's state before loading it. */
class ResetStatesJob(private val viewModel: AnimeDetailsViewModel) {
    suspend operator fun invoke() {
        // The first load runs before any reset, and historyState is cleared only just before the
        // last load.
        viewModel.loadAnimeDetails()
        viewModel.animeInfoState.value = EmptyValue
        viewModel.loadHistory()
        viewModel.episodesState.value = EmptyValue
        viewModel.refreshAll()
        viewModel.friendsState.value = EmptyValue
        // fetchOngoingsAnime gets 0 then 15, while every later paged call gets 15 then 0.
        viewModel.fetchOngoingsAnime(0, 15)
        viewModel.watchState.value = EmptyValue
        viewModel.fetchAnonsAnime(15, 0)
        viewModel.profileState.value = EmptyValue
        viewModel.refreshAnimeInfo(15, 0)
        viewModel.commentsState.value = EmptyValue
        viewModel.loadWatchStatus(15, 0)
        viewModel.favoritesState.value = EmptyValue
        viewModel.loadProfile(15, 0)
        viewModel.historyState.value = EmptyValue
        viewModel.loadFavorites(15, 0)
    }
}
