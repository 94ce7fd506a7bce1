/*
 * Loads the episodes of one anime and puts either a filtered list or a retryable error into the
 * repository's episodesState.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun AnimeEpisodesFetcher(
    repository: PageModel,
    animeId: Long,
    episodeNumber: Int,
    episodeTitle: String
) {
    try {
        val response = repository.episodesServiceApi.getEpisodes(animeId, "anime")
        val filteredResponse = response.filter {
            // Keeps only entries whose season equals episodeNumber and that have at least one
            // translation named exactly episodeTitle. An entry with null translations fails the ==
            // true check and is dropped.
            it.season == episodeNumber && it.translations?.any { translation ->
                translation.translation == episodeTitle
            } == true
        }
        repository.episodesState.value = SuccessState(filteredResponse)
    } catch (e: Exception) {
        println("fetchAnimeEpisodesError: $e")
        repository.episodesState.value = ErrorState(
            message = "fetchAnimeEpisodesError: ${e.cause}",
            onRetry = {
                repository.fetchAnimeEpisodes(episodeNumber, animeId, episodeTitle)
            }
        )
    }
}
