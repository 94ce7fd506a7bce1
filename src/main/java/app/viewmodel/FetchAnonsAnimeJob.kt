/*
 * Loads one page of titles filtered by "anons" and "tv" and adds it to the view model's watch
 * state. A non-success status returns quietly and leaves the state untouched. If the state already
 * holds a Success, the page is appended to the old list; otherwise it replaces the state. Any
 * exception sets an Error whose retry runs RefreshUserLambda.
 */
package app.viewmodel

import kotlinx.serialization.decodeFromString
import app.api.HandleResponse.HandleUiState
import anime.models.GetAnimeInfo
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import app.api.HandleResponse.HandleUiState.Error as ErrorState

internal class FetchAnonsAnimeJob(
    private val viewModel: AnimeDetailsViewModel,
    private val page: Int,
    private val limit: Int,
) {
    suspend fun run() {
        try {
            val call = viewModel.animeApi.getFilteredAnimes(page, limit, "", "anons", "tv")
            if (!call.status.isSuccess())
                return
            val itemString = call.bodyAsText()
            val items =
                viewModel.lazyJsonParser.decodeFromString<List<GetAnimeInfo>>(itemString)
            if (viewModel.watchState.value is HandleUiState.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                val oldItems = (viewModel.watchState.value as HandleUiState.Success<List<GetAnimeInfo>>)
                    .data.toMutableList().apply { addAll(items) }
                viewModel.watchState.value = HandleUiState.Success(oldItems)
            } else {
                viewModel.watchState.value = HandleUiState.Success(items)
            }
        } catch (e: Exception) {
            println("fetchAnonsAnime: $e")
            viewModel.watchState.value = ErrorState(
                message = "fetchAnonsAnimeError: ${e.cause}",
                onRetry = { RefreshUserLambda(viewModel)() },
            )
        }
    }
}
