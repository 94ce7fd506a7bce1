package app.viewmodel

import anime.models.AnimeRates
import state.ErrorEvent
import state.InfoEvent

/**
 * Builds the per-score distribution and average for userId and publishes them on hubState.
 */
class EpisodeLoadCoroutine(private val viewModel: AnimeRatesViewModel, private val userId: Long) {
     suspend operator fun invoke() {
        try {
            val srcRates = viewModel.animeService.getAnimeRates(userId)
            // One entry per score, keyed "1" to "10"
            val rateMap = mapOf(
                "1" to srcRates.distribution.one,
                "2" to srcRates.distribution.two,
                "3" to srcRates.distribution.three,
                "4" to srcRates.distribution.four,
                "5" to srcRates.distribution.five,
                "6" to srcRates.distribution.six,
                "7" to srcRates.distribution.seven,
                "8" to srcRates.distribution.eight,
                "9" to srcRates.distribution.nine,
                "10" to srcRates.distribution.ten,

                )
            // For example, avg 7.5 with "10" mapped to ten keeps both in one AnimeRates.
            val rates =
                AnimeRates(srcRates.avg, rateMap)
            println("fetchAnimeRates: $rates")
            val state = viewModel.hubState

            state.value = InfoEvent(rates)
        } catch (e: Exception) {
            // Failures publish an error holding LaunchCoroutine, so a retry reuses the same
            // userId.
            viewModel.hubState.value = ErrorEvent(
                value = "fetchAnimeRatesError: ${e.cause}",
                task = LaunchCoroutine(viewModel, userId)
            )
            println("fetchAnimeRatesError: $e")
        }
    }
}
