/*
 * Keeps the offline anime folders screen's state and starts its actions. Three source flows become
 * eagerly started state flows, so each has a value from construction on. The folder, video and
 * download actions hand this view model to helper classes, and the two suspend ones wait for the
 * job they launch.
 */
package app.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.api.VideosService
import app.offline.OfflineAnimeEntity
import app.storage.OfflineStore
import app.storage.SettingsStore
import app.ui.screens.deleteDownloadedFiles
import app.download.DownloadParams
import app.repository.AnimeService
import coil3.ImageLoader
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.EmptyValue

class AnimeFoldersViewModel(
    val animeService: AnimeService,
    val context: Context,
    val videosServiceApi: VideosService,
    val imageLoader: ImageLoader,
    private val settingsDataStore: SettingsStore
) : ViewModel() {

    /**
     * Returns the same image loader instance, not a separate cache object.
     */
    val cacheEvictor get() = imageLoader

    val settingsFlow = OfflineStore(context)
        .offlineFlow
        .stateIn(
            viewModelScope,
            initialValue = false,
            started = SharingStarted.Eagerly
        )


    /**
     * Stays null until the service flow first emits; until then deleteAllAnime finds nothing to
     * evict from the disk cache.
     */
    val foldersFlow = animeService.animeFlow()
        .stateIn(
            viewModelScope,
            initialValue = null,
            started = SharingStarted.Eagerly
        )

    val preferencesFlow = settingsDataStore.showOfflineDownloadAlertFlow.stateIn(
        viewModelScope,
        initialValue = false,
        started = SharingStarted.Eagerly
    )

    /**
     * Starts at EmptyValue and accepts any HandleUiState; refreshState is its read-only view.
     */
    val refreshTrigger = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val refreshState = refreshTrigger.asStateFlow()


    suspend fun deleteAllAnime(context: Context) {
        // A failure in any step is only printed, and the steps after it are skipped; for example,
        // if clearAnimes throws, the downloaded files stay on disk.
        try {
            // Drop the cached pictures of the saved anime before clearing them
            foldersFlow.value?.forEach {
                imageLoader.diskCache?.remove(it.picture)
            }

            animeService.anime.clearAnimes()

            context.deleteDownloadedFiles()
        } catch (e: Exception) {
            println("deleteAllAnimeError: $e")
        }
    }

    suspend fun addAnimeToFolder(anime: OfflineAnimeEntity, folderName: String) {
        // Runs the action in viewModelScope, and join suspends the caller until it ends; clearing
        // the view model cancels the job.
        viewModelScope.launch {
            DeleteAnimeAction(
                owner = this@AnimeFoldersViewModel,
                anime = anime,
                folderName = folderName
            ).run()
        }.join()
    }

    suspend fun fetchVideosForAnimePlayer(
        translation: String,
        animeId: Long,
        episode: Int,
        token: String
    ) {
        // As above, join holds the caller until the videos job completes.
        viewModelScope.launch {
            VideosForAnimePlayerJob(
                translation = translation,
                animeId = animeId,
                episode = episode,
                token = token,
                viewModel = this@AnimeFoldersViewModel
            ).invoke()
        }.join()
    }

    fun downloadEpisode(anime: OfflineAnimeEntity, url: String) {
        // Not suspending: it copies the episode fields and url into DownloadParams and starts the
        // download with this view model.
        HlsDownloadStarter(
            DownloadParams(url, anime.animeId, anime.translation, anime.episode, anime.animeTitle, anime.picture),
            this
        ).start()
    }
}
