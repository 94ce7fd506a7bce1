package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AnimeService
import app.api.EpisodesService
import app.storage.SettingsStore
import cachestore.MediaCache
import details.AnimeDetailsSource
import jsonsetup.jsonCodec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import anime.models.GetAnimeInfo
import okhttp3.OkHttpClient
import serialization.JsonCodec
import app.api.HandleResponse.HandleUiState.Loading as LoadingState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class AnimeDetailsViewModel(
    val context: Context,
    val cache: MediaCache,
    val episodesApi: EpisodesService,
    val animeApi: AnimeService,
    val settingsStore: SettingsStore,
    val httpClient: OkHttpClient
) : ViewModel() {

    /**
     * Unknown JSON keys are skipped instead of failing decoding.
     */
    val lazyJsonParser: JsonCodec = jsonCodec { ignoreUnknownKeys = true }

    var animeDetails: AnimeDetailsSource? = null

    init {
        MutableStateFlow(true)
    }

    /**
     * Informations about anime
     */
    val animeInfoState = MutableStateFlow(LoadingState)

    /**
     * Read-only views of each state; only this class writes to the mutable flows.
     */
    val animeInfoFlow = this.animeInfoState.asStateFlow()

    val episodesState = MutableStateFlow(LoadingState)
    val episodesFlow = this.episodesState.asStateFlow()

    val friendsState = MutableStateFlow(LoadingState)
    val friendsFlow = this.friendsState.asStateFlow()

    val watchState = MutableStateFlow(LoadingState)
    val watchFlow = this.watchState.asStateFlow()

    val profileState = MutableStateFlow(LoadingState)
    val profileFlow = this.profileState.asStateFlow()

    val commentsState = MutableStateFlow(LoadingState)
    val commentsFlow = this.commentsState.asStateFlow()

    val favoritesState = MutableStateFlow(LoadingState)
    val favoritesFlow = this.favoritesState.asStateFlow()

    val historyState = MutableStateFlow(LoadingState)
    val historyFlow = this.historyState.asStateFlow()

    suspend fun fetchAnonsAnime(offset: Int, itemLimit: Int) {
        // Every loader below launches in viewModelScope and joins, so the caller suspends until
        // the work finishes, and the work is cancelled when the ViewModel is cleared.
        val job = viewModelScope.launch(
            block = FetchAnonsAnimeJob(this, offset, itemLimit)
        )
        job
            .join()
    }

    suspend fun refreshAnimeInfo(offset: Int, itemLimit: Int) {
        val job = viewModelScope.launch(
            block = RefreshAnimeInfoJob(this, offset, itemLimit)
        )
        job
            .join()
    }

    suspend fun refreshAll() {
        val job = viewModelScope.launch(
            block = RefreshAllJob(this)
        )
        job
            .join()
    }

    suspend fun loadProfile(offset: Int, itemLimit: Int) {
        val job = viewModelScope.launch(
            block = LoadProfileJob(this, offset, itemLimit)
        )
        job
            .join()
    }

    suspend fun fetchOngoingsAnime(offset: Int, itemLimit: Int) {
        // This job takes itemLimit before offset.
        val job = viewModelScope.launch(
            block = FetchOngoingsAnimeContinuation(this, itemLimit, offset)
        )
        job
            .join()
    }

    suspend fun loadFavorites(offset: Int, itemLimit: Int) {
        val job = viewModelScope.launch(
            block = LoadFavoritesJob(this, offset, itemLimit)
        )
        job
            .join()
    }

    suspend fun loadHistory() {
        val job = viewModelScope.launch(
            block = LoadHistoryJob(this)
        )
        job
            .join()
    }

    suspend fun loadWatchStatus(offset: Int, itemLimit: Int) {
        // This job also takes itemLimit before offset.
        val job = viewModelScope.launch(
            block = LoadWatchStatusJob(this, itemLimit, offset)
        )
        job
            .join()
    }

    /**
     * Creates the anime details source for the first loaded anime.
     */
    suspend fun loadAnimeDetails() {
        // When the info is not loaded yet, id 0 is used; when it is loaded but the list is empty,
        // the !! throws a NullPointerException.
        val id = if (animeInfoFlow.value is SuccessState) {
            ((animeInfoState
                .value as SuccessState).data as List<GetAnimeInfo>).getOrNull(0)?.id!!
        } else {
            0L
        }
        animeDetails = AnimeDetailsSource(
            context,
            cache,
            id,
            settingsStore.settingsFlow8.first(),
            httpClient
        )
    }
}
