package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AnimeService
import app.api.EpisodesService
import app.api.HubsService
import app.backend.ActualBackendDomain
import app.config.RemoteConfig
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.storage.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import okhttp3.internal.ws.RealWebSocket

class PlayerViewModel(
    private val hubsServiceApi: HubsService,
    private val animeServiceApi: AnimeService,
    private val episodesServiceApi: EpisodesService,
    remoteConfig: RemoteConfig,
    settingsDataStore: SettingsStore,
    actualBackendDomain: ActualBackendDomain
) : ViewModel() {
    private val backendDomain = actualBackendDomain
    val backendDomainState = actualBackendDomain
    val remoteConfig = remoteConfig

    private var webSocket: RealWebSocket? = null

    private val searchState = MutableStateFlow("")
    val searchFlow = searchState.asStateFlow()

    /**
     * Episode numbering starts at 1 here, not 0.
     */
    private val episodeIndexState = MutableStateFlow(1)
    val episodeFlow = episodeIndexState.asStateFlow()

    private val playerState = MutableStateFlow("Основной")
    val playerFlow = playerState.asStateFlow()

    private val titleState = MutableStateFlow("")
    val titleFlow = titleState.asStateFlow()

    private val hubIdState = MutableStateFlow<String?>(null)
    val hubIdFlow = hubIdState.asStateFlow()

    private val animeInfoState = MutableStateFlow<UiState<AnimeService.AnimeResponse?>>(EmptyValue)
    val animeInfoFlow = animeInfoState.asStateFlow()

    private val episodesState = MutableStateFlow<UiState<EpisodesService.EpisodesSchema?>>(EmptyValue)
    val episodesFlow = episodesState.asStateFlow()

    private val savesState = MutableStateFlow<List<SaveResponse>?>(null)
    val savesFlow = savesState.asStateFlow()

    private val ratesState = MutableStateFlow<UiState<List<RateSchema>>>(EmptyValue)
    val ratesFlow = ratesState.asStateFlow()

    private val commentIdState = MutableStateFlow<Int?>(null)
    val commentIdFlow = commentIdState.asStateFlow()

    private val commentsState = MutableStateFlow<UiState<EpisodesService.Page<EpisodesService.Comment>>>(EmptyValue)
    val commentsFlow = commentsState.asStateFlow()

    private val userState = MutableStateFlow<UiState<User?>>(EmptyValue)
    val userFlow = userState.asStateFlow()

    private val uiState = MutableStateFlow<UiState<Unit?>>(EmptyValue)
    val uiFlow = uiState.asStateFlow()

    /**
     * Eagerly starts collecting at creation. Readers see "" until the store emits, so "" means
     * "not loaded yet", separate from a stored null.
     */
    val settingsState: StateFlow<String?> = settingsDataStore.settings.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ""
    )

    /**
     * join makes the caller wait for the full load. The block runs in viewModelScope, so clearing
     * the view model cancels it.
     */
    suspend fun awaitLoad(animeId: String) {
        viewModelScope.launch(block = LoadPlayerBlock(this@PlayerViewModel, animeId)).join()
    }

    fun refresh() {
        // Fire-and-forget, unlike awaitLoad. Calling it again starts another refresh without
        // cancelling the previous one.
        viewModelScope.launch(block = RefreshBlock(this))
    }

    fun setEpisodeIndex(value: Int) {
        episodeIndexState.value = value
    }

    fun setPlayer(player: String) {
        playerState.value = player
    }
}
