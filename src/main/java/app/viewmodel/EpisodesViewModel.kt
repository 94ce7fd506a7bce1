/*
 * Holds the episode-list and saved-episode states as state flows, with suspend loaders that run
 * their work in viewModelScope and wait for it to finish. Extension functions in the same package
 * fill the internal mutable flows, which start as EmptyValue.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AnimeService
import app.api.EpisodesService
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState as UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class EpisodesViewModel(
    val episodesServiceApi: EpisodesService,
    val animeServiceApi: AnimeService
) : ViewModel() {

    internal val json = Json { ignoreUnknownKeys = true }

    internal val _episodesState = MutableStateFlow<UiState<*>>(EmptyValue)
    val episodesState: StateFlow<UiState<*>> = _episodesState.asStateFlow()

    internal val _savesState = MutableStateFlow<UiState<*>>(EmptyValue)
    val savesState: StateFlow<UiState<*>> = _savesState.asStateFlow()

    /**
     * The join makes the caller wait, while viewModelScope still cancels the work when the view
     * model is cleared.
     */
    suspend fun fetchSavesEpisodes(token: String) {
        viewModelScope.launch {
            fetchSavesEpisodesContinue(token)
        }.join()
    }

    suspend fun loadEpisodes(page: Int) {
        viewModelScope.launch {
            FetchRecentEpisodes(this@EpisodesViewModel, page)(this)
        }.join()
    }
}
