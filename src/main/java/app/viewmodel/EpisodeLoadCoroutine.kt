/*
 * Fetches a user's rating statistics, wraps the average and the ten per-score counts into
 * AnimeRates, and publishes it to hubState. The state is not reset before the request. On an
 * exception it publishes an Error whose retry runs LaunchCoroutine with the same view model and
 * user id.
 */
package app.viewmodel

import anime.models.AnimeRates
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class EpisodeLoadCoroutine(private val viewModel: AuthViewModel, private val userId: Long) {
     suspend operator fun invoke() {
        try {
            val srcRates = viewModel.animeService.getAnimeRates(userId)
            // One entry per score, keyed "1" to "10"
            val rateMap = linkedMapOf(
                "1" to srcRates.stat.one,
                "2" to srcRates.stat.two,
                "3" to srcRates.stat.three,
                "4" to srcRates.stat.four,
                "5" to srcRates.stat.five,
                "6" to srcRates.stat.six,
                "7" to srcRates.stat.seven,
                "8" to srcRates.stat.eight,
                "9" to srcRates.stat.nine,
                "10" to srcRates.stat.ten,

                )
            val rates =
                AnimeRates(srcRates.avg, rateMap)
            println("fetchAnimeRates: $rates")
            val state = viewModel.hubState

            state.value = SuccessState(rates)
        } catch (e: Exception) {
            // Retry rebuilds the load through LaunchCoroutine rather than calling this class
            // again.
            viewModel.hubState.value = ErrorState(
                message = "fetchAnimeRatesError: ${e.cause}",
                onRetry = { LaunchCoroutine(viewModel, userId).run() }
            )
            println("fetchAnimeRatesError: $e")
        }
    }
}
