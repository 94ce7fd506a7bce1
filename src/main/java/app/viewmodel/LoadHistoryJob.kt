/*
 * Fetches the anime list for the top of the main page in one call and stores it as a success in
 * animeInfoState.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * Loads the anime in rotation for the top of the main page into animeInfoState; the first one's
 * id is the trailer code loadAnimeDetails plays.
 */
class LoadHistoryJob(private val viewModel: AnimeDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The API result is stored as-is with no decoding step here; the arguments are passed
            // unchanged to getUhdFilteredAnimes.
            viewModel.animeInfoState.value = SuccessState(viewModel.animeApi.getUhdFilteredAnimes(15, true, true))
        } catch (e: Exception) {
            println("fetchInRotateAnime: $e")
            // The retry calls loadHistory, which runs this job again.
            viewModel.animeInfoState.value = ErrorState("fetchInRotateAnimeError: ${e.cause}") { viewModel.loadHistory() }
        }
    }
}
