/*
 * Loads one page of filtered movie anime and merges it into favoritesState. Repeated calls with
 * growing page numbers build one combined list.
 */
package app.viewmodel

import anime.models.GetAnimeInfo
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.serializer
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun AnimeDetailsViewModel.fetchMovieAnimeSuspend(
    page: Int,
    animeId: Int
) {
    try {
        val fetchAnimeByIdFromMalResponse = animeApi.getFilteredAnimes(
            page, animeId, "7", "", "movie"
        )
        // On a non-success status nothing is parsed and favoritesState is left as it was.
        if (fetchAnimeByIdFromMalResponse.status.isSuccess()) {
            val animeData = fetchAnimeByIdFromMalResponse.bodyAsText(Charsets.UTF_8)
            // The body is decoded as a JSON array of GetAnimeInfo.
            val response = lazyJsonParser.decodeFromString(
                serializer<List<GetAnimeInfo>>(),
                animeData
            )
            // Append the new page to the already loaded list
            if (favoritesState.value is SuccessState<*>) {
                // The stored list is copied into a mutable one. For example, 20 loaded items plus
                // a page of 20 give a new Success with 40.
                val currentAnime = (favoritesState.value as SuccessState<List<GetAnimeInfo>>).data.toMutableList()
                currentAnime.addAll(response)
                favoritesState.value = SuccessState(currentAnime)
            } else {
                // A loading or error state is replaced, so the list starts over with this page.
                favoritesState.value = SuccessState(response)
            }
        }
    } catch (e: Exception) {
        println("fetchMovieAnime: $e")
        favoritesState.value = ErrorState("fetchMovieAnimeError: ${e.cause}") {
            retryFetchMovieAnime()
        }
    }
}
