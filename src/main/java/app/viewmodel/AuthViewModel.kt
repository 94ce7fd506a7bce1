/*
 * Holds screen state: Compose mutable states for single values and one MutableStateFlow of
 * HandleUiState per request, each starting at EmptyValue and exposed read-only through
 * asStateFlow. The mutable flows stay public because top-level helpers such as fetchSimilarAnime
 * take the view model and write them directly. Every suspend load function launches its helper in
 * viewModelScope and joins it, so the caller waits for the result while the work itself belongs to
 * the view model. The init block picks the first values of playbackPositionState and durationState
 * from the night mode.
 */
package app.viewmodel

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.AnimeService
import app.api.CommentsApi
import app.api.EpisodesService
import app.api.FoldersService
import app.api.VideosService
import app.backend.ActualBackendDomain
import app.storage.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AuthViewModel(
    val context: Context,
    val animeService: AnimeService,
    val videosService: VideosService,
    val episodesService: EpisodesService,
    val foldersService: FoldersService,
    val commentsService: CommentsApi,
    settingsDataStore: SettingsStore,
    backendDomain: ActualBackendDomain,
) : ViewModel() {
    /**
     * Compose snapshot state: composables that read these recompose when a value changes. quality
     * starts at 1 and is read back through getQuality.
     */
    val seekPosition = mutableStateOf(0L)
    val episodeCount = mutableStateOf(0)
    val searchQuery = mutableStateOf("")
    val selectedIndex = mutableStateOf(0)
    val quality = mutableStateOf(1)
    val backendDomain = backendDomain

    val animeDetailsState =
        MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val videosState =
        MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val episodesState =
        MutableStateFlow<HandleUiState<*>>(EmptyValue)
    /**
     * fetchSimilarAnime writes this flow: EmptyValue before its request, then Success with the
     * fetched data, or an Error whose retry calls loadSimilarAnime.
     */
    val foldersState =
        MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val commentsState =
        MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val reactionsState = MutableStateFlow<HandleUiState<*>>(EmptyValue)

    val animeDetails = animeDetailsState.asStateFlow()
    val videos = videosState.asStateFlow()
    val episodes = episodesState.asStateFlow()
    val folders = foldersState.asStateFlow()
    val comments = commentsState.asStateFlow()
    val reactions = reactionsState.asStateFlow()
    val userState =
        MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val user = userState.asStateFlow()
    val similarAnimeState =
        MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val similarAnime = similarAnimeState.asStateFlow()
    val hubState = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val hub = hubState.asStateFlow()
    val showcaseState =
        MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val showcase = showcaseState.asStateFlow()
    val priceState =
        MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val price = priceState.asStateFlow()
    val connectionState = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val connection = connectionState.asStateFlow()
    /**
     * Lazily starts collecting the domain store at the first subscriber and keeps collecting until
     * viewModelScope is cancelled; readers see an empty string until the store emits.
     */
    val settings = settingsDataStore.actualDomainFlow
        .stateIn(viewModelScope, SharingStarted.Lazily, "")
    /**
     * init below overwrites both first values; it has to stay after these declarations, since
     * Kotlin runs property initializers and init blocks in source order and these flows would not
     * exist yet.
     */
    val playbackPositionState =
        MutableStateFlow(AlignmentSpec.darkThemeValue)
    val durationState =
        MutableStateFlow(AlignmentSpec.initialValue)
    val duration = durationState.asStateFlow()

    fun getQuality(): Int {
        return quality.value
    }

    fun getSearchQuery(): String {
        return searchQuery.value
    }

    init {
        // Both flows follow the current night mode
        val isDarkTheme =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES

        if (isDarkTheme) {
            playbackPositionState.value = AlignmentSpec.darkThemeValue
            durationState.value = AlignmentSpec.darkThemeValue
        } else {
            playbackPositionState.value = AlignmentSpec.lightThemeValue
            durationState.value = AlignmentSpec.lightThemeValue
        }
    }

    /**
     * launch plus join makes the caller suspend until the job ends, yet the job is a child of
     * viewModelScope, not of the caller: cancelling the caller only ends the wait, and the load
     * runs on until the view model is cleared. LoadAnimeEpisodesJob takes the episode id before
     * the anime id.
     */
    suspend fun loadEpisodeVideos(animeId: String, episodeId: Long) {
        viewModelScope.launch {
            LoadAnimeEpisodesJob(episodeId, animeId, this@AuthViewModel)()
        }.join()
    }

    suspend fun loadAnimeDetails(episodeId: Long) {
        viewModelScope.launch {
            FetchFullAnimeInfoAction(this@AuthViewModel, episodeId)()
        }.join()
    }

    suspend fun loadAnimeUserStatus(episodeId: Long) {
        viewModelScope.launch {
            fetchAnimeVideosSuspend(episodeId)
        }.join()
    }

    suspend fun loadVideoSource(episodeUrl: String, animeId: Long) {
        viewModelScope.launch {
            FetchMyAnimeRateAction(animeId, episodeUrl, this@AuthViewModel)()
        }.join()
    }

    suspend fun loadEpisodeProgress(animeId: Long) {
        viewModelScope.launch {
            fetchAnimeTranslationsSuspend(animeId)
        }.join()
    }

    suspend fun loadSkipTimes(animeId: Long, episodeNumber: Int) {
        viewModelScope.launch {
            GetAnimeCommentsAction(this@AuthViewModel, animeId, episodeNumber)()
        }.join()
    }

    suspend fun loadAnimeListEntries(ids: List<String>) {
        viewModelScope.launch {
            FetchRelationsCoroutine(this@AuthViewModel, ids)()
        }.join()
    }

    suspend fun fetchEpisodesSaves(key: String, id: Long) {
        // fetchEpisodesSavesTask runs at once on the caller's coroutine, with this being the view
        // model, and returns the suspend block that launch then runs in viewModelScope.
        viewModelScope.launch(block = fetchEpisodesSavesTask(this, key, id)).join()
    }

    suspend fun loadSimilarAnime(ids: List<String>) {
        viewModelScope.launch {
            fetchSimilarAnime(this@AuthViewModel, ids)
        }.join()
    }
}
