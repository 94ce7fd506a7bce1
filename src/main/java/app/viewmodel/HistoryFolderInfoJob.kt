package app.viewmodel

import android.util.Log
import cache.HistoryFolderCache
import kotlinx.coroutines.flow.first
import app.api.HandleResponse.HandleUiState.EmptyValue
import state.ErrorEvent
import state.InfoEvent

class HistoryFolderInfoJob(
    private val viewModel: FolderActions,
    private val folderId: Int
) {

    suspend operator fun invoke() {
        // Events are reset first so a repeated InfoEvent or ErrorEvent is seen as a new value.
        viewModel.events.value = EmptyValue
        try {
            val fetchedContentFolder = viewModel.episodesApi.getSavesHistory(
                token = viewModel.preferences.tokenConfig.first(),
                folder = folderId,
                limit = 10,
                includeEpisode = true
            )
            val animeDetails = viewModel.animeApi.getAnimeInfoByIds(
                animeIds = fetchedContentFolder.content
                    ?.map { it.episode?.id }?.joinToString(",") ?: ""
            )

            // Fetched items are appended to whatever the cache already holds, so repeated calls
            // accumulate pages rather than replacing them; an empty cache starts from an empty
            // list.
            val currentContents = viewModel.historyCache.value?.contents?.toMutableList() ?: mutableListOf()
            val currentDetails = viewModel.historyCache.value?.details?.toMutableList() ?: mutableListOf()

            currentContents.addAll(fetchedContentFolder.content ?: emptyList())
            currentDetails.addAll(animeDetails)
            viewModel.historyCache.value = HistoryFolderCache(
                info = fetchedContentFolder.info,
                id = folderId,
                contents = currentContents,
                details = currentDetails
            )
            viewModel.events.value = InfoEvent(true)
        } catch (e: Exception) {
            Log.e("LibraryPageViewModel", "getGetHistoryFolderInfoError", e)
            // The retry action reruns the same folder request through the view model.
            viewModel.events.value = ErrorEvent(
                message = "getGetHistoryFolderInfoError: $e",
                action = { viewModel.getHistoryFolderInfo(folderId) }
            )
        }
    }
}
