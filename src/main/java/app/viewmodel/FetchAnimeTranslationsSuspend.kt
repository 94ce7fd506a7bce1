/*
 * Loads the translations for one anime and publishes them through userState, which moves from
 * EmptyValue to Success, or to an Error that carries a retry lambda.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun AuthViewModel.fetchAnimeTranslationsSuspend(animeId: Long){
    try {
        userState.value = EmptyValue
        val animeEpisodesTranslations = episodesService.getTranslations(animeId)
        userState.value = SuccessState(animeEpisodesTranslations)
        // An empty list gives null here, so the search query falls back to the default label.
        val newSearchQuery = animeEpisodesTranslations.getOrNull(0)
        searchQuery.value = newSearchQuery?.translation ?: "Озвучка"
    }catch (e: Exception) {
        println("fetchAnimeTranslations: $e")
        userState.value = ErrorState("fetchAnimeTranslationsError: ${e.cause}") {
            LoadRatesJob(this, animeId)()
        }
    }
}
