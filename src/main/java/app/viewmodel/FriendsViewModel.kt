package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.AnimeService
import app.api.UsersService
import app.storage.SettingsStore
import app.storage.UserStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Public methods are fire-and-forget. They launch in viewModelScope, return at once, and publish
 * results only through the state flows.
 */
class FriendsViewModel(
    val animeService: AnimeService,
    val usersService: UsersService,
    val userDataStore: UserStore,
    settingsDataStore: SettingsStore
) : NavStateHolder() {
    val followedState =
        MutableStateFlow<UiState<List<DefaultFollow>>>(StateEmpty)
    val followed = StateFlowWrapper(followedState)
    val watchlistState =
        MutableStateFlow<UiState<List<AnimeList>>>(StateEmpty)
    val watchlist = StateFlowWrapper(watchlistState)
    val ratingsState =
        MutableStateFlow<UiState<List<AnimeList>>>(StateEmpty)
    val ratings = StateFlowWrapper(ratingsState)
    val profileState =
        MutableStateFlow<UiState<JsonObject?>>(StateEmpty)
    val profile = StateFlowWrapper(profileState)
    val notificationsState =
        MutableStateFlow<UiState<String?>>(StateEmpty)
    val notifications = StateFlowWrapper(notificationsState)
    /**
     * Eagerly starts collecting when the view model is built, even with no subscribers. The value
     * is "" before the first emission.
     */
    val settings = settingsDataStore.settingsFlow2
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    fun refreshUser(id: String) {
        viewModelScope.launch {
            DeleteShowcaseCoroutine(this@FriendsViewModel, id)
        }
    }

    fun updateFavorites(
        items: ArrayList<Any>
    ) {
        viewModelScope.launch {
            GetAnimeCoroutine(this@FriendsViewModel, items)
        }
    }

    /**
     * The price text or error arrives in notificationsState, not in a dedicated price flow.
     */
    fun loadShowcasePrice() {
        viewModelScope.launch {
            fetchShowcasePrice(this@FriendsViewModel)
        }
    }
}
