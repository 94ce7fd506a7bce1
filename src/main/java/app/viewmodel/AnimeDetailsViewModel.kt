/*
 * Holds eight UI state slots, each a MutableStateFlow that starts at Loading and is paired with a
 * read-only StateFlow for observers. Each suspend loader launches a helper job in viewModelScope
 * and joins it, so callers wait for completion while the work belongs to the ViewModel's lifetime.
 * loadAnimeDetails reads the first anime id from the info state and builds a TrailerPlayer with
 * the current domain.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AnimeService
import app.api.EpisodesService
import app.storage.SettingsStore
import androidx.media3.datasource.cache.Cache
import app.api.HandleResponse.HandleUiState
import kotlinx.serialization.json.Json
import trailer.TrailerPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import anime.models.GetAnimeInfo
import okhttp3.OkHttpClient
import app.api.HandleResponse.HandleUiState.Loading as LoadingState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * context, cache and httpClient go into each TrailerPlayer that loadAnimeDetails creates.
 */
class AnimeDetailsViewModel(
    val context: Context,
    val cache: Cache,
    val episodesApi: EpisodesService,
    val animeApi: AnimeService,
    val settingsStore: SettingsStore,
    val httpClient: OkHttpClient
) : ViewModel() {

    /**
     * Decoding with this instance skips JSON keys that match no property instead of failing.
     */
    val lazyJsonParser: Json = Json { ignoreUnknownKeys = true }

    /**
     * Stays null until loadAnimeDetails runs, and each later call replaces it with a new player.
     */
    var animeDetails: TrailerPlayer? = null

    init {
        MutableStateFlow(true)
    }

    /**
     * Informations about anime
     */
    val animeInfoState = MutableStateFlow<HandleUiState<*>>(LoadingState)

    /**
     * Observers collect this read-only view, and only code holding animeInfoState can change the
     * value; the slots below follow the same pairing.
     */
    val animeInfoFlow = this.animeInfoState.asStateFlow()

    val episodesState = MutableStateFlow<HandleUiState<*>>(LoadingState)
    val episodesFlow = this.episodesState.asStateFlow()

    val friendsState = MutableStateFlow<HandleUiState<*>>(LoadingState)
    val friendsFlow = this.friendsState.asStateFlow()

    val watchState = MutableStateFlow<HandleUiState<*>>(LoadingState)
    val watchFlow = this.watchState.asStateFlow()

    val profileState = MutableStateFlow<HandleUiState<*>>(LoadingState)
    val profileFlow = this.profileState.asStateFlow()

    val commentsState = MutableStateFlow<HandleUiState<*>>(LoadingState)
    val commentsFlow = this.commentsState.asStateFlow()

    val favoritesState = MutableStateFlow<HandleUiState<*>>(LoadingState)
    val favoritesFlow = this.favoritesState.asStateFlow()

    val historyState = MutableStateFlow<HandleUiState<*>>(LoadingState)
    val historyFlow = this.historyState.asStateFlow()

    suspend fun fetchAnonsAnime(offset: Int, itemLimit: Int) {
        // Cancelling the caller aborts only the wait in join, not the job. Clearing the ViewModel
        // cancels the job, and join then returns normally.
        val job = viewModelScope.launch(
            block = { FetchAnonsAnimeJob(this@AnimeDetailsViewModel, offset, itemLimit).run() }
        )
        job
            .join()
    }

    suspend fun refreshAnimeInfo(offset: Int, itemLimit: Int) {
        val job = viewModelScope.launch(
            block = { FetchMaxRateAnimeJob(this@AnimeDetailsViewModel, offset, itemLimit)() }
        )
        job
            .join()
    }

    suspend fun refreshAll() {
        val job = viewModelScope.launch(
            block = { fetchMostPopularAnimeSuspend() }
        )
        job
            .join()
    }

    suspend fun loadProfile(offset: Int, itemLimit: Int) {
        val job = viewModelScope.launch(
            block = { fetchMovieAnimeSuspend(offset, itemLimit) }
        )
        job
            .join()
    }

    suspend fun fetchOngoingsAnime(offset: Int, itemLimit: Int) {
        // The task object itself is the launch block, so it must be a suspending CoroutineScope
        // function. It takes itemLimit then offset, the reverse of this method's parameter order.
        val job = viewModelScope.launch(
            block = fetchOngoingsAnimeTask(this, itemLimit, offset)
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
        // Like the ongoings task, this action takes itemLimit before offset.
        val job = viewModelScope.launch(
            block = { FetchUhdAnimeAction(this@AnimeDetailsViewModel, itemLimit, offset)() }
        )
        job
            .join()
    }

    /**
     * Creates the anime details source for the first loaded anime.
     */
    suspend fun loadAnimeDetails() {
        // When the info is not loaded yet, or it is loaded but the list is empty,
        // id 0 is used.
        val id = if (animeInfoFlow.value is SuccessState<*>) {
            ((animeInfoState
                .value as SuccessState<*>).data as List<GetAnimeInfo>).getOrNull(0)?.id ?: 0L
        } else {
            0L
        }
        // first() suspends until actualDomainFlow emits. Success data whose first element has id
        // 42 yields id 42, and Success data that is not a List throws ClassCastException.
        animeDetails = TrailerPlayer(
            context,
            cache,
            id,
            settingsStore.actualDomainFlow.first(),
            httpClient
        )
    }
}
