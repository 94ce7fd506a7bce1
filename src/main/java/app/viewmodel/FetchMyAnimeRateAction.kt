/*
 * Fetches the user's rate for one anime into showcaseState. On any exception it publishes
 * Success(0) rather than an Error, so observers see zero instead of a failure.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchMyAnimeRateAction(private val animeId: Long, private val userName: String, private val viewModel: AuthViewModel) {
    suspend operator fun invoke() {
        try{
            val totalRate = viewModel.animeService.getMyAnimeRate(animeId, userName).value

            viewModel.showcaseState.value = SuccessState(
                totalRate
            )

        }catch (e: Exception){
            viewModel.showcaseState.value = SuccessState(
                0
            )
            println("fetchGetMyAnimeRateError: $e")
        }
    }
}
