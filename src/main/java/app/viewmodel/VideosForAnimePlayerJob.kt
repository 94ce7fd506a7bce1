package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import state.ErrorEvent
import state.InfoEvent

class VideosForAnimePlayerJob(
    private val episode: Int,
    private val animeId: Long,
    private val title: String,
    private val source: String,
    private val viewModel: AnimeFoldersViewModel
) {
    suspend operator fun invoke() {
        try {
            viewModel.refreshState.value = EmptyValue
            val response = viewModel.videosApi.getVideoForAnimePlayer(
                title = title,
                episode = episode,
                id = animeId,
                animeId = source,
                service = "kodik"
            )

            // A successful call with a null or empty result is reported as "no videos found", with
            // an action that does nothing.
            if (response.isSuccess && !response.getOrNull().isNullOrEmpty())
            // The non-null assertion holds because the condition above already excluded null.
            viewModel.refreshState.value = InfoEvent(response.getOrNull()!!)
            else viewModel.refreshState.value = ErrorEvent(
                message = "Видео не найдены!",
                action = {}
            )
        } catch (e: Exception) {
            println("getVideosForAnimePlayer: $e")
            // Exceptions, unlike an empty result, get a retry action that repeats the request with
            // the same arguments.
            viewModel.refreshState.value = ErrorEvent(
                message = "getVideosForAnimePlayerError: $e",
                action = { viewModel.getVideoForAnimePlayer(episode, animeId, title, source) }
            )
        }
    }
}
