/*
 * Loads the user's anime for one rate, then fetches details for the first 15 ids at most. It
 * publishes the details, an empty list or a retryable error into priceState.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun AnimeRatesFetcher(
    repository: AuthViewModel,
    rateId: Int,
    rateName: String
) {
    try {
        // Cleared first so that an earlier result is not shown while the two requests run.
        repository.priceState.value = EmptyValue
        val response = repository.animeService.getMyRateById(rateId, rateName)

        // An empty rate list skips the details call entirely.
        if (response.isEmpty()) {
            repository.priceState.value = SuccessState(emptyList<Int>())
            return
        }

        // The elements are joined with commas, so three entries give one string like "a,b,c".
        // Entries after the fifteenth are not requested.
        val ids = response.take(15).joinToString(prefix = "", separator = ",")
        val fullResponse = repository.animeService.getAnimeInfoByIds(ids)

        println(response)
        repository.priceState.value = SuccessState(fullResponse)
    } catch (e: Exception) {
        repository.priceState.value = ErrorState(
            message = "fetchGetMyAnimeRatesByRateError: ${e.cause}",
            onRetry = { AnimeRatesFetcher(repository, rateId, rateName) }
        )
        println("fetchGetMyAnimeRatesByRateError: $e")
    }
}
