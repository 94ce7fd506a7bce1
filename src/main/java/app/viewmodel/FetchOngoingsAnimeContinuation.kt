/*
 * Produces the coroutine body that requests a filtered page of anime from animeApi, decodes the
 * JSON body and publishes it into friendsState. A non-success status changes nothing and shows no
 * error.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState
import anime.models.GetAnimeInfo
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
        val response = viewModel.animeApi.getFilteredAnimes(page, limit, "7", "ongoing", "tv")
        if (response.status.isSuccess()) {
            val newItems = viewModel.lazyJsonParser.decodeFromString<List<GetAnimeInfo>>(response.bodyAsText())
            if (viewModel.friendsState.value is HandleUiState.Success<*>) {
                // Example: 15 items already shown plus a 15-item page gives a new 30-item list. A
                // fresh list object is emitted so the StateFlow registers a changed value.
                val current = viewModel.friendsState.value as HandleUiState.Success<List<GetAnimeInfo>>
                val merged = current.data.toMutableList()
                merged.addAll(newItems)
                viewModel.friendsState.value = HandleUiState.Success(merged)
            } else {
                viewModel.friendsState.value = HandleUiState.Success(newItems)
            }
        }
    } catch (e: Exception) {
        println("fetchOngoingsAnime: $e")
        // The retry reloads page 0 with limit 15, not the page that failed.
        viewModel.friendsState.value = HandleUiState.Error(
            "fetchOngoingsAnimeError: ${e.cause}",
            ongoingsRetry(viewModel),
        )
    }
}
