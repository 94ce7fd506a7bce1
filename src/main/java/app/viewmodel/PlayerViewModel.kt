/*
 * Holds the player screen's state: some values sit in private MutableStateFlows that are exposed
 * read-only and changed through setters, while others are public MutableStateFlows that other code
 * writes directly. awaitLoad runs connectToHub in viewModelScope and suspends until it ends, while
 * refresh starts ConnectWebSocketAction without waiting. The settings domain flow is collected
 * eagerly for the model's whole lifetime.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AnimeService
import app.api.EpisodesService
import app.api.HubsService
import app.backend.ActualBackendDomain
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import app.api.HandleResponse.HandleUiState
import syrarel.HubMessage
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.storage.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.WebSocket

class PlayerViewModel(
    val hubsServiceApi: HubsService,
    val animeServiceApi: AnimeService,
    val episodesServiceApi: EpisodesService,
    remoteConfig: RemoteConfig,
    settingsDataStore: SettingsStore,
    actualBackendDomain: ActualBackendDomain
) : ViewModel() {
    /**
     * backendDomain and backendDomainState are the same object passed to the constructor.
     */
    val backendDomain = actualBackendDomain
    val backendDomainState = actualBackendDomain
    val remoteConfig = remoteConfig

    /**
     * Starts null, and nothing in this class assigns it.
     */
    var webSocket: WebSocket? = null
    val webSocketUrl = MutableStateFlow<String?>(null)

    private val searchState = MutableStateFlow("")
    val searchFlow = searchState.asStateFlow()

    /**
     * Episode index starts at 1, and setEpisodeIndex stores any Int without checking its range.
     */
    private val episodeIndexState = MutableStateFlow(1)
    val episodeFlow = episodeIndexState.asStateFlow()

    private val playerState = MutableStateFlow("Основной")
    val playerFlow = playerState.asStateFlow()

    private val titleState = MutableStateFlow("")
    val titleFlow = titleState.asStateFlow()

    val hubId = MutableStateFlow("")
    val hubIdFlow = hubId.asStateFlow()

    val animeInfoState = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val animeInfoFlow = animeInfoState.asStateFlow()

    val episodesState = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val episodesFlow = episodesState.asStateFlow()

    val savesState = MutableStateFlow<List<HubMessage>?>(null)
    val savesFlow = savesState.asStateFlow()

    val ratesState = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val ratesFlow = ratesState.asStateFlow()

    private val commentIdState = MutableStateFlow<Int?>(null)
    val commentIdFlow = commentIdState.asStateFlow()

    val commentsState = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val commentsFlow = commentsState.asStateFlow()

    val userState = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val userFlow = userState.asStateFlow()

    val uiState = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val uiFlow = uiState.asStateFlow()

    /**
     * Eager sharing starts collecting as soon as the model is built, so value keeps the latest
     * domain even with no subscribers. It reads an empty string until the store first emits.
     */
    val settingsState: StateFlow<String?> = settingsDataStore.actualDomainFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ""
    )

    suspend fun awaitLoad(animeId: String) {
        // Launching in viewModelScope ties the connection to the model's lifetime, so clearing the
        // model cancels it. join still makes the caller wait for it to finish.
        viewModelScope.launch { connectToHub(this@PlayerViewModel, animeId) }.join()
    }

    fun refresh() {
        // The action object, built with null as its second argument, is passed to launch as its
        // block through an unchecked cast.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = ConnectWebSocketAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun setEpisodeIndex(value: Int) {
        episodeIndexState.value = value
    }

    fun setPlayer(player: String) {
        playerState.value = player
    }
}
