/*
 * Holds the library screen's services and state flows. Each load method starts a coroutine in
 * viewModelScope and passes this view model to a helper object. The helper can then use the public
 * services and write the public underscore flows. LibraryPageViewModel works the same way, reading
 * the access token and rewriting _history and _actionState. Every HandleUiState flow starts at
 * Loading, while the selection and history flows start at null.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AnimeService
import app.api.EpisodesService
import app.api.FoldersService
import app.api.HandleResponse.HandleUiState
import app.storage.SettingsStore
import app.storage.UserStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ui.library.LibraryAnimeFolder
import ui.library.LibraryHistoryFolder as HistoryFolderCache

class LibraryViewModel(
    val foldersServiceApi: FoldersService,
    val episodesServiceApi: EpisodesService,
    val animeServiceApi: AnimeService,
    settingsDataStore: SettingsStore,
    val userDataStore: UserStore
) : ViewModel() {
    // --- состояние экрана ---
    val sortOrder =
        settingsDataStore.actualDomainFlow.stateIn(viewModelScope, SharingStarted.Lazily, "")
    val _items = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val itemsState = _items.asStateFlow()

    val _selection = MutableStateFlow<List<LibraryAnimeFolder>?>(null)
    val selectionState = _selection.asStateFlow()

    val _page = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val pageState = _page.asStateFlow()

    /**
     * LibraryPageViewModel.removeAnimeHistory replaces this value with a copy whose history list
     * lacks the removed episode.
     */
    val _history = MutableStateFlow<HistoryFolderCache?>(null)
    val historyState = _history.asStateFlow()

    val _busy = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val busyState = _busy.asStateFlow()

    val _actionState = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val actionState = _actionState.asStateFlow()

    /**
     * Each call launches a new coroutine without cancelling earlier ones, so overlapping loads may
     * finish in any order.
     */
    fun loadFolder(page: Int, folderTitle: String, sortParam: String) {
        viewModelScope.launch {
            CertainAnimeFolderInfoFetcher(this@LibraryViewModel, folderTitle, page, sortParam).fetch()
        }
    }

    fun loadHistoryPage(page: Int) {
        viewModelScope.launch {
            // The helper is run through its invoke operator.
            HistoryFolderInfoJob(this@LibraryViewModel, page)()
        }
    }
}
