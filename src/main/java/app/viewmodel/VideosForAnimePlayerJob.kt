/*
 * Requests the videos for one episode and translation of an anime from the kodik source and
 * publishes the outcome through the view model's refreshTrigger, which is first reset to
 * EmptyValue.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class VideosForAnimePlayerJob(
    private val episode: Int,
    private val animeId: Long,
    private val translation: String,
    private val token: String,
    private val viewModel: AnimeFoldersViewModel
) {
    suspend operator fun invoke() {
        try {
            viewModel.refreshTrigger.value = EmptyValue
            val response = viewModel.videosServiceApi.getVideoForAnimePlayer(
                translation = translation,
                episode = episode,
                id = animeId,
                token = token,
                source = "kodik"
            )

            // A failed Result and a successful but null or empty list both produce an ErrorState
            // whose retry does nothing; only a thrown exception gets a retry, which reruns the
            // request through fetchVideosForAnimePlayer.
            if (response.isSuccess && !response.getOrNull().isNullOrEmpty())
            viewModel.refreshTrigger.value = SuccessState(response.getOrNull()!!)
            else viewModel.refreshTrigger.value = ErrorState(
                message = "Видео не найдены!",
                onRetry = {}
            )
        } catch (e: Exception) {
            println("getVideosForAnimePlayer: $e")
            viewModel.refreshTrigger.value = ErrorState(
                message = "getVideosForAnimePlayerError: $e",
                onRetry = { viewModel.fetchVideosForAnimePlayer(translation, animeId, episode, token) }
            )
        }
    }
}
