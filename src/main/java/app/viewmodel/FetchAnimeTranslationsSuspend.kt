package app.viewmodel

import uistate.EmptyValue
import uistate.ErrorState
import uistate.SuccessState

suspend fun AuthViewModel.fetchAnimeTranslationsSuspend(animeId: Long){
    try {
        // The state is cleared before the request, so each attempt starts from the empty state.
        userState.value = EmptyValue
        val animeEpisodesTranslations = episodesService.getTranslations(animeId)
        userState.value = SuccessState(animeEpisodesTranslations)
        // The first translation, if any, becomes the search query. An empty list falls back to the
        // default label.
        val newSearchQuery = animeEpisodesTranslations.getOrNull(0)
        searchQuery.value = newSearchQuery?.translation ?: "Озвучка"
    }catch (e: Exception) {
        println("fetchAnimeTranslations: $e")
        userState.value = ErrorState("fetchAnimeTranslationsError: ${e.cause}") {
            LoadRatesJob(
                animeId = animeId,
                page = 1
            )
        }
    }
}
