package app.viewmodel

import app.api.HandleResponse.HandleUiState
import kotlinx.coroutines.CoroutineScope

/** Searches anime by the query and publishes the result; failures are only printed. */
internal fun fetchSearchInfoTask(viewModel: PlayerViewModel2, query: String): suspend CoroutineScope.() -> Unit = {
    try {
        val result = viewModel.animeService.searchAnime(query)
        // On failure the previous search result stays shown, because the state is not changed.
        viewModel.searchState.value = HandleUiState.Success(result)
    } catch (e: Exception) {
        println("fetchSearchInfo: $e")
    }
}
