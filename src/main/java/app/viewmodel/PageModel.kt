/*
 * Holds the player page's state as StateFlows: stored settings, loading and UI flags, and a
 * HandleUiState per data set (videos, skips, translations, episodes, reactions). The fetch methods
 * hand this model to helper classes or functions, which write into the public mutable states. Each
 * fetch launches in viewModelScope and then joins, so the caller suspends until the work ends
 * while the job stays tied to the view model's lifetime. If the caller is cancelled, join throws
 * but the launched job keeps running until the view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.EpisodesService
import app.api.HandleResponse.HandleUiState
import app.api.KodikApi
import app.api.SkipsApi
import app.api.VideosService
import androidx.compose.ui.geometry.Offset
import app.storage.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PageModel(
    val kodikServiceApi: KodikApi,
    val videosServiceApi: VideosService,
    val skipsServiceApi: SkipsApi,
    val episodesServiceApi: EpisodesService,
    val settingsDataStore: SettingsStore
) : ViewModel() {
    /**
     * Eager sharing starts collecting as soon as the model is created, so the value is 1f only
     * until the store first emits.
     */
    val playbackSpeed: StateFlow<Float> =
        settingsDataStore.playbackSpeedFlow.stateIn(viewModelScope, SharingStarted.Eagerly, 1f)
    val autoSkip: StateFlow<Boolean> =
        settingsDataStore.autoSkipFlow.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /**
     * Mirrors skipOpeningButtonSecondsFlow despite its name, defaulting to 80 before the first
     * emission.
     */
    val bufferSize: StateFlow<Int> =
        settingsDataStore.skipOpeningButtonSecondsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, 80)
    /**
     * Lazily starts collecting only at the first subscriber. Until the store emits, the value is
     * 360.
     */
    val preferredQuality: StateFlow<Int> =
        settingsDataStore.preferredQualityFlow.stateIn(viewModelScope, SharingStarted.Lazily, 360)

    private val isVideosLoading = MutableStateFlow(false)
    val isVideosLoadingFlow = isVideosLoading.asStateFlow()
    private val isEpisodesLoading = MutableStateFlow(false)
    val isEpisodesLoadingFlow = isEpisodesLoading.asStateFlow()
    private val isSkipsLoadingState = MutableStateFlow(false)
    /**
     * Exposes isSkipsLoadingState under a translations name. Both names refer to the same flag.
     */
    val isTranslationsLoading = isSkipsLoadingState.asStateFlow()
    private val savesLoading = MutableStateFlow(false)
    val savesLoadingFlow = savesLoading.asStateFlow()
    private val isOnline = MutableStateFlow(false)
    val isOnlineFlow = isOnline.asStateFlow()
    private val reactionLoading = MutableStateFlow(false)
    val reactionLoadingFlow = reactionLoading.asStateFlow()
    private val playerReady = MutableStateFlow(false)
    val playerReadyFlow = playerReady.asStateFlow()
    private val isSkipsReady = MutableStateFlow(false)
    val isSkipsReadyFlow = isSkipsReady.asStateFlow()

    /**
     * The stored playback speed itself: 1f until the store emits, then each saved value.
     */
    val speedStateFlow: StateFlow<Float> = playbackSpeed

    private val durationState = MutableStateFlow(Offset(0L))
    val durationStateFlow: StateFlow<Offset> = durationState.asStateFlow()
    private val isFullscreen = MutableStateFlow(false)
    val isFullscreenFlow = isFullscreen.asStateFlow()
    /**
     * Starts true, unlike isSkipsReady, which starts false. The two are separate flags.
     */
    private val skipsReady = MutableStateFlow(true)
    val skipsReadyFlow = skipsReady.asStateFlow()
    private val isSettingsOpen = MutableStateFlow(false)
    val isSettingsOpenFlow = isSettingsOpen.asStateFlow()
    private val isControlsVisible = MutableStateFlow(true)
    val isControlsVisibleFlow = isControlsVisible.asStateFlow()
    private val isAutoPlay = MutableStateFlow(false)
    val isAutoPlayFlow = isAutoPlay.asStateFlow()

    private val zoomScale = MutableStateFlow(1f)
    val zoomScaleFlow = zoomScale.asStateFlow()
    private val progressPercent = MutableStateFlow(0)
    val progressPercentFlow = progressPercent.asStateFlow()
    private val angleState = MutableStateFlow(360)
    val angleStateFlow = angleState.asStateFlow()
    /**
     * Every data state starts as Loading and is public and mutable so that helper classes outside
     * this class can set it.
     */
    val videosState = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val videosStateFlow = videosState.asStateFlow()

    val skipsState = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val skipsStateFlow = skipsState.asStateFlow()
    val translationsState = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val translationsStateFlow = translationsState.asStateFlow()

    // StateFlow для эпизодов
    val episodesState = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val episodesStateFlow = episodesState.asStateFlow()
    val reactionsState = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val reactionsStateFlow = reactionsState.asStateFlow()

    /**
     * Null means no error has been reported.
     */
    private val errorState = MutableStateFlow<HandleUiState<*>?>(null)
    val errorStateFlow: StateFlow<HandleUiState<*>?> = errorState.asStateFlow()

    suspend fun fetchAnimeEpisodes(animeId: Int, animeShikimoriId: Long, accessToken: String) {
        val job = viewModelScope.launch {
            AnimeEpisodesFetcher(this@PageModel, animeShikimoriId, animeId, accessToken)
        }
        job.join()
    }

    suspend fun fetchSkips(shikimoriId: Long, episode: Int) {
        val fetchSkips = FetchSkipsCoroutine(this@PageModel, shikimoriId, episode)

        val job = viewModelScope.launch { fetchSkips() }
        job.join()
    }

    suspend fun fetchUserReaction(episode: Int, animeId: Long, jwt: String) {
        // The fully qualified name calls the package-level fetchUserReaction, passing this model,
        // rather than this member of the same name.
        val job = viewModelScope.launch { app.viewmodel.fetchUserReaction(episode, animeId, jwt, this@PageModel) }
        job.join()
    }


    /**
     * The two episode parameters are kept apart: episode as a String and kodikEpisode as a Long,
     * both forwarded to LoadAnimePlayerVideosJob.
     */
    suspend fun loadPlayerVideos(episode: String, kodikEpisode: Long, shikimoriId: Int, accessToken: String) {
        val loadVideos =
            LoadAnimePlayerVideosJob(this@PageModel, episode, kodikEpisode, shikimoriId, accessToken)

        val job = viewModelScope.launch { loadVideos.run() }
        job.join()
    }

    suspend fun postReaction(
        animeId: String,
        episode: Long,
        shiki: Int,
        userId: String,
        message: String
    ) {
        val job = viewModelScope.launch { sendReaction(animeId, episode, shiki, userId, message) }
        job.join()
    }

    fun setOnline(value: Boolean) {
        isOnline.value = value
    }

    fun setAutoPlay(value: Boolean) {
        isAutoPlay.value = value
    }

    /**
     * The value is stored as given. No clamping to 0–100 happens here.
     */
    fun setProgressPercent(value: Int) {
        progressPercent.value = value
    }
}
