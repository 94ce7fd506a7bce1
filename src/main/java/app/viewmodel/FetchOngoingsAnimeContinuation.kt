package app.viewmodel

import app.api.HandleResponse.HandleUiState
import app.api.Models
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString

/**
 * Loads a page of ongoing TV anime. A new page is appended to the list that is
 * already shown; otherwise the page replaces the current state.
 */
@Suppress("UNCHECKED_CAST")
internal fun fetchOngoingsAnimeTask(
    viewModel: AnimeDetailsViewModel,
    page: Int,
    limit: Int,
): suspend CoroutineScope.() -> Unit = {
    try {
        val response = viewModel.animeService.getAnimeList(page, limit, "7", "ongoing", "tv")
        // A non-success status changes nothing, so the previous state stays shown.
        if (response.status.isSuccess()) {
            val newItems = viewModel.json.decodeFromString<List<Models.AnimeService.GetAnimeInfo>>(response.bodyAsText())
            // A page is appended only onto an existing Success list; from EmptyValue or Error it
            // starts a fresh list.
            if (viewModel.ongoingsState.value is HandleUiState.Success<*>) {
                val current = viewModel.ongoingsState.value as HandleUiState.Success<List<Models.AnimeService.GetAnimeInfo>>
                val merged = current.data.toMutableList()
                merged.addAll(newItems)
                viewModel.ongoingsState.value = HandleUiState.Success(merged)
            } else {
                viewModel.ongoingsState.value = HandleUiState.Success(newItems)
            }
        }
    } catch (e: Exception) {
        println("fetchOngoingsAnime: $e")
        // The retry reloads the first page of 15, whatever page failed.
        viewModel.ongoingsState.value = HandleUiState.Error(
            "fetchOngoingsAnimeError: ${e.cause}",
            ongoingsRetry(viewModel),
        )
    }
}
