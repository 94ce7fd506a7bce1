/*
 * Fills two view-model state flows for one episode's player: translationsState from the kodik
 * additional-videos call, and videosState from the video service. Both flows are reset to
 * EmptyValue first. videosState then tries the anilibria.tv source before kodik when the domain
 * matches. Each failure path sets ErrorState with a retry that calls loadPlayerVideos with the
 * same four arguments, and an exception anywhere marks both flows as errors.
 */
package app.viewmodel

import kotlinx.coroutines.flow.first
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * Выполняет тело корутинной лямбды getVideosForAnimePlayer.
 */
class LoadAnimePlayerVideosJob(
    private val viewModel: PageModel,
    private val animeTitle: String,
    private val id: Long,
    private val number: Int,
    private val domain: String
) {
    suspend fun run() {
        try {
            val anilibriaState = viewModel.translationsState
            anilibriaState.value = EmptyValue

            val kodikState = viewModel.videosState
            kodikState.value = EmptyValue

            // The alt flag is read once per run through first(), so a setting changed mid-load
            // applies only to the next run; getOrNull turns a failed call into null, which becomes
            // the translations error below.
            val kodikResult = viewModel.kodikServiceApi.getAdditionalVideos(
                voice = animeTitle,
                animeId = id,
                episode = number,
                token = domain,
                alt = viewModel.settingsDataStore.altConnectionFlow.first()
            ).getOrNull()
            if (kodikResult == null) {
                anilibriaState.value = ErrorState(
                    message = "Нет ифнормации",
                    onRetry = { viewModel.loadPlayerVideos(animeTitle, id, number, domain) }
                )
            } else {
                anilibriaState.value = SuccessState(kodikResult)
            }

            // Для anilibria.tv сначала запрашивается anilibria.tv, при пустом ответе — kodik
            val videoService = viewModel.videosServiceApi
            // The comparison ignores case, so "Anilibria.TV" also takes the anilibria.tv-first
            // path; any other domain asks kodik only.
            if (domain.lowercase() == "anilibria.tv") {
                val primary = videoService.getVideoForAnimePlayer(
                    translation = animeTitle,
                    episode = number,
                    id = id,
                    token = domain,
                    source = "anilibria.tv"
                ).getOrNull()

                // An empty but successful answer counts the same as a failure and triggers the
                // kodik request.
                if (primary == null || primary.isEmpty()) {
                    val fallback = videoService.getVideoForAnimePlayer(
                        translation = animeTitle,
                        episode = number,
                        id = id,
                        token = domain,
                        source = "kodik"
                    ).getOrNull()

                    if (fallback == null || fallback.isEmpty()) {
                        kodikState.value = ErrorState(
                            message = "Нет информации",
                            onRetry = { viewModel.loadPlayerVideos(animeTitle, id, number, domain) }
                        )
                    } else {
                        kodikState.value = SuccessState(fallback)
                    }
                } else {
                    kodikState.value = SuccessState(primary)
                }
            } else {
                // Any other domain goes straight to kodik.
                val fallback = videoService.getVideoForAnimePlayer(
                    translation = animeTitle,
                    episode = number,
                    id = id,
                    token = domain,
                    source = "kodik"
                ).getOrNull()

                // With no anilibria.tv attempt, an empty or failed kodik answer goes straight to
                // the error state.
                if (fallback == null || fallback.isEmpty()) {
                    kodikState.value = ErrorState(
                        message = "Нет информации",
                        onRetry = { viewModel.loadPlayerVideos(animeTitle, id, number, domain) }
                    )
                } else {
                    kodikState.value = SuccessState(fallback)
                }
            }
        } catch (e: Exception) {
            println("getVideosForAnimePlayer: $e")

            val errorMessage = e.cause
            // Both flows are set to an error here, even if translationsState had already been set
            // to success before the exception.
            viewModel.translationsState.value = ErrorState(
                message = "getVideosForAnimePlayerError: $errorMessage",
                onRetry = { viewModel.loadPlayerVideos(animeTitle, id, number, domain) }
            )
            viewModel.videosState.value = ErrorState(
                message = errorMessage.toString(),
                onRetry = { viewModel.loadPlayerVideos(animeTitle, id, number, domain) }
            )
        }
    }
}
