/*
 * Fetches the popular episode ids, then the anime info for those ids, and stores the result or an
 * error in episodesState.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun AnimeDetailsViewModel.fetchMostPopularAnimeSuspend() {
    try {
        // The returned elements are joined with commas into one string, so a list [5, 9] becomes
        // "5,9".
        val popularEpisodeIds =
            episodesApi.getPopular(7)
                .joinToString(",")
        val fetchAnimeByIdsFromMalResponse = animeApi.getAnimeInfoByIds(popularEpisodeIds)
        episodesState.value = SuccessState(fetchAnimeByIdsFromMalResponse)
    } catch (e: Exception) {
        println("fetchMostPopularAnime: $e")
        episodesState.value = ErrorState("fetchMostPopularAnimeError: ${e.cause}") {
            LoadUserJob(this)()
        }
    }
}
