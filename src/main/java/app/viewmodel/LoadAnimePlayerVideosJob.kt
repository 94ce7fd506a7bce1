package app.viewmodel

import kotlinx.coroutines.flow.first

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
            val anilibriaState = viewModel.anilibriaState
            anilibriaState.value = EmptyValue

            val kodikState = viewModel.kodikState
            kodikState.value = EmptyValue

            // The kodik result fills anilibriaState, not kodikState; a failed Result becomes null
            // through getOrNull and then an error state.
            val kodikResult = viewModel.kodikApi.getAdditionalVideos(
                title = animeTitle,
                id = id,
                number = number,
                domain = domain,
                inHardcore = viewModel.config.inHardcoreSource.first()
            ).getOrNull()
            // Null here covers both a failed call and a missing value.
            if (kodikResult == null) {
                anilibriaState.value = ErrorState(
                    message = "Нет ифнормации",
                    retry = loadAnilibriaVideosRetry(1)
                )
            } else {
                anilibriaState.value = SuccessState(kodikResult)
            }

            // Для anilibria.tv сначала запрашивается anilibria.tv, при пустом ответе — kodik
            val videoService = viewModel.videosService
            // Case-insensitive match, so "Anilibria.TV" also takes the anilibria-first path.
            if (domain.lowercase() == "anilibria.tv") {
                val primary = videoService.getVideoForAnimePlayer(
                    title = animeTitle,
                    number = number,
                    id = id,
                    domain = domain,
                    provider = "anilibria.tv"
                ).getOrNull()

                // An empty list counts the same as a failure and triggers the kodik request.
                if (primary == null || primary.isEmpty()) {
                    val fallback = videoService.getVideoForAnimePlayer(
                        title = animeTitle,
                        number = number,
                        id = id,
                        domain = domain,
                        provider = "kodik"
                    ).getOrNull()

                    if (fallback == null || fallback.isEmpty()) {
                        kodikState.value = ErrorState(
                            message = "Нет информации",
                            retry = loadKodikVideosRetry(1)
                        )
                    } else {
                        kodikState.value = SuccessState(fallback)
                    }
                } else {
                    kodikState.value = SuccessState(primary)
                }
            } else {
                // Any other domain goes straight to kodik; its error uses a distinct retry,
                // loadKodikFallbackRetry.
                val fallback = videoService.getVideoForAnimePlayer(
                    title = animeTitle,
                    number = number,
                    id = id,
                    domain = domain,
                    provider = "kodik"
                ).getOrNull()

                if (fallback == null || fallback.isEmpty()) {
                    kodikState.value = ErrorState(
                        message = "Нет информации",
                        retry = loadKodikFallbackRetry(1)
                    )
                } else {
                    kodikState.value = SuccessState(fallback)
                }
            }
        } catch (e: Exception) {
            println("getVideosForAnimePlayer: $e")

            // e.cause may be null, so messages can read "null"; both states are set to errors
            // because either may be unset after a mid-way failure.
            val errorMessage = e.cause
            viewModel.anilibriaState.value = ErrorState(
                message = "getVideosForAnimePlayerError: $errorMessage",
                retry = loadAnilibriaErrorRetry(1)
            )
            viewModel.kodikState.value = ErrorState(
                message = errorMessage.toString(),
                retry = loadKodikErrorRetry(1)
            )
        }
    }
}
