/*
 * Loads one page of saved watch history (ten entries, with stats) using the stored access token,
 * fetches anime details for those entries, and appends both to the view model's cached history
 * folder. Progress is reported through _busy, which goes from EmptyValue to SuccessState(true), or
 * to an ErrorState with a retry.
 */
package app.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.first
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import ui.library.LibraryHistoryFolder as HistoryFolderCache

class HistoryFolderInfoJob(
    private val viewModel: LibraryViewModel,
    private val page: Int
) {

    suspend operator fun invoke() {
        // Events are reset first so a repeated SuccessState or ErrorState is seen as a new value.
        viewModel._busy.value = EmptyValue
        try {
            val fetchedContentFolder = viewModel.episodesServiceApi.getSavesHistory(
                token = viewModel.userDataStore.accessToken.first(),
                page = page,
                size = 10,
                stat = true
            )
            // The anime ids of the page's episodes are joined with commas, so ids 5 and 9 become
            // "5,9"; a page with null content sends an empty string.
            val animeDetails = viewModel.animeServiceApi.getAnimeInfoByIds(
                ids = fetchedContentFolder.content
                    ?.map { it.episode?.anime_id }?.joinToString(",") ?: ""
            )

            // The cached lists are copied, or empty lists are used before the first load, so the
            // new page is appended after earlier pages.
            val currentContents = viewModel._history.value?.history?.toMutableList() ?: mutableListOf()
            val currentDetails = viewModel._history.value?.anime?.toMutableList() ?: mutableListOf()

            currentContents.addAll(fetchedContentFolder.content ?: emptyList())
            currentDetails.addAll(animeDetails)
            // The total count comes from the latest response, and loadedPage records this page.
            viewModel._history.value = HistoryFolderCache(
                count = fetchedContentFolder.count,
                loadedPage = page,
                history = currentContents,
                anime = currentDetails
            )
            viewModel._busy.value = SuccessState(true)
        } catch (e: Exception) {
            Log.e("LibraryPageViewModel", "getGetHistoryFolderInfoError", e)
            // The retry action reruns the same history page request through the view model.
            viewModel._busy.value = ErrorState(
                message = "getGetHistoryFolderInfoError: $e",
                onRetry = { viewModel.loadHistoryPage(page) }
            )
        }
    }
}
