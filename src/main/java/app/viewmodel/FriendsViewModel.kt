/*
 * Holds request state for its screen as MutableStateFlows of UiState, all starting at EmptyValue,
 * with read-only views for the UI. Its public functions launch a top-level helper in
 * viewModelScope without waiting and return at once, so overlapping calls run concurrently. The
 * helpers receive the view model and write its flows; for example, fetchShowcasePrice writes
 * notificationsState.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import anime.models.GetAnimeInfo
import app.api.AnimeService
import app.api.UsersService
import app.storage.SettingsStore
import app.storage.UserStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState as UiState
import app.api.HandleResponse.HandleUiState.EmptyValue

class FriendsViewModel(
    val animeService: AnimeService,
    val usersService: UsersService,
    val userDataStore: UserStore,
    settingsDataStore: SettingsStore
) : ViewModel() {
    val buyState =
        MutableStateFlow<UiState<String>>(EmptyValue)
    val buy = buyState.asStateFlow()
    val watchlistState =
        MutableStateFlow<UiState<List<GetAnimeInfo>>>(EmptyValue)
    val watchlist = watchlistState.asStateFlow()
    val deleteState =
        MutableStateFlow<UiState<String>>(EmptyValue)
    val delete = deleteState.asStateFlow()
    val loadingState =
        MutableStateFlow<UiState<String>>(EmptyValue)
    val loading = loadingState.asStateFlow()
    val notificationsState =
        MutableStateFlow<UiState<String?>>(EmptyValue)
    val notifications = notificationsState.asStateFlow()
    /**
     * Eagerly starts collecting the domain store when the view model is built, without waiting for
     * a subscriber; readers see an empty string until the store emits.
     */
    val settings = settingsDataStore.actualDomainFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Returns before the work ends; refreshUser passes its id straight to deleteShowcaseCoroutine.
     */
    fun refreshUser(id: String) {
        viewModelScope.launch {
            deleteShowcaseCoroutine(this@FriendsViewModel, id)
        }
    }

    fun updateFavorites(
        items: ArrayList<Long>
    ) {
        viewModelScope.launch {
            GetAnimeCoroutine(this@FriendsViewModel, items)()
        }
    }

    fun loadShowcasePrice() {
        viewModelScope.launch {
            fetchShowcasePrice(this@FriendsViewModel)
        }
    }
}
