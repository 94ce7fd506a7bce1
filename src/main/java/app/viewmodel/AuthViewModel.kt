package app.viewmodel

import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.viewModelScope
import app.api.AnimeService
import app.api.CommentsApi
import app.api.EpisodesService
import app.api.FoldersService
import app.api.VideosService
import app.backend.ActualBackendDomain
import app.storage.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the screen's state as StateFlows. Each load* method launches its work in viewModelScope
 * and joins it. The caller suspends until the work finishes, but the work is owned by the view
 * model's scope.
 */
class AuthViewModel(
    val context: Context,
    val animeService: AnimeService,
    val videosService: VideosService,
    val episodesService: EpisodesService,
    val foldersService: FoldersService,
    val commentsService: CommentsApi,
    settingsDataStore: SettingsStore,
    backendDomain: ActualBackendDomain,
) : NavStateHolder() {
    val seekPosition = RememberHelper.mutableStateOf(0L)
    val episodeCount = RememberHelper.mutableStateOf(0)
    val searchQuery = RememberHelper.mutableStateOf("")
    val selectedIndex = RememberHelper.mutableStateOf(0)
    val quality = RememberHelper.mutableStateOf(1)
    val backendDomain = backendDomain

    val animeDetailsState =
        MutableStateFlow<UiState<JsonObject>>(StateEmpty)
    val videosState =
        MutableStateFlow<UiState<List<VideoSourceResponse>>>(StateEmpty)
    val episodesState =
        MutableStateFlow<UiState<List<EpisodeProgressResponse>>>(StateEmpty)
    val foldersState =
        MutableStateFlow<UiState<List<FolderResponse>>>(StateEmpty)
    val commentsState =
        MutableStateFlow<UiState<CursorPagination<Comment>>>(StateEmpty)
    val reactionsState = MutableStateFlow<UiState<JsonObject?>>(StateEmpty)

    val animeDetails = StateFlowWrapper(animeDetailsState)
    val videos = StateFlowWrapper(videosState)
    val episodes = StateFlowWrapper(episodesState)
    val folders = StateFlowWrapper(foldersState)
    val comments = StateFlowWrapper(commentsState)
    val reactions = StateFlowWrapper(reactionsState)
    val userState =
        MutableStateFlow<UiState<JsonObject?>>(StateEmpty)
    val user = StateFlowWrapper(userState)
    val similarAnimeState =
        MutableStateFlow<UiState<List<FolderResponse>>>(StateEmpty)
    val similarAnime = StateFlowWrapper(similarAnimeState)
    val hubState = MutableStateFlow<UiState<HubInfo?>>(StateEmpty)
    val hub = StateFlowWrapper(hubState)
    val showcaseState =
        MutableStateFlow<UiState<ShowcaseResponse?>>(StateEmpty)
    val showcase = StateFlowWrapper(showcaseState)
    val priceState =
        MutableStateFlow<UiState<JsonObject?>>(StateEmpty)
    val price = StateFlowWrapper(priceState)
    val connectionState = MutableStateFlow<UiState<Boolean>>(StateEmpty)
    val connection = StateFlowWrapper(connectionState)
    /**
     * Lazily starts collecting at the first subscriber and keeps collecting until viewModelScope
     * ends. The value is "" before the first emission.
     */
    val settings = settingsDataStore.settingsFlow8
        .stateIn(viewModelScope, SharingStarted.Lazily, "")
    /**
     * Starting value only. init replaces it with the value for the current night mode.
     */
    val playbackPositionState =
        MutableStateFlow(AlignmentSpec.darkThemeValue)
    /**
     * Starting value only. init replaces it with the value for the current night mode.
     */
    val durationState =
        MutableStateFlow(AlignmentSpec.initialValue)
    val duration = StateFlowWrapper(durationState)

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

    suspend fun loadEpisodeVideos(animeId: String, episodeId: Long) {
        // If the caller is cancelled, join stops waiting but the launched job keeps running until
        // it finishes or viewModelScope is cancelled.
        viewModelScope.launch {
            fetchAnimeEpisodesJob2(episodeId, animeId, this@AuthViewModel)
        }.join()
    }

    suspend fun loadAnimeDetails(episodeId: Long) {
        viewModelScope.launch {
            FetchAnimeDetailsAction(this@AuthViewModel, episodeId)
        }.join()
    }

    suspend fun loadAnimeUserStatus(episodeId: Long) {
        viewModelScope.launch {
            FetchAnimeUserStatusAction(this@AuthViewModel, episodeId)
        }.join()
    }

    suspend fun loadVideoSource(episodeUrl: String, animeId: Long) {
        viewModelScope.launch {
            FetchVideoSourceAction(animeId, episodeUrl, this@AuthViewModel)
        }.join()
    }

    suspend fun loadEpisodeProgress(animeId: Long) {
        viewModelScope.launch {
            FetchEpisodeProgressAction(this@AuthViewModel, animeId)
        }.join()
    }

    suspend fun loadSkipTimes(animeId: Long, episodeNumber: Int) {
        viewModelScope.launch {
            FetchSkipTimesAction(this@AuthViewModel, animeId, episodeNumber)
        }.join()
    }

    suspend fun loadAnimeListEntries(ids: List<String>) {
        viewModelScope.launch {
            FetchRelationsCoroutine(this@AuthViewModel, ids)
        }.join()
    }

    suspend fun loadSimilarAnime(ids: List<String>) {
        viewModelScope.launch {
            fetchSimilarAnime(this@AuthViewModel, ids)
        }.join()
    }
}
