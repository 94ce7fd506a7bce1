/*
 * Loads the user's reaction of a given type on an anime into reactionsState, clearing it to
 * EmptyValue first.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error
import app.api.HandleResponse.HandleUiState.Success

suspend fun fetchUserReaction(
    reactionType: Int,
    animeId: Long,
    token: String,
    viewModel: PageModel
) {
    try {
        viewModel.reactionsState.value = EmptyValue
        val data = viewModel.kodikServiceApi.getMyReaction(reactionType, animeId, token)

        viewModel.reactionsState.value = Success(data)
    } catch (e: Exception) {
        println("getUserReactionOnAnime: $e")
        // The retry callback is empty, so retrying from this state does nothing.
        viewModel.reactionsState.value = Error(
            "getUserReactionOnAnimeError: ${e.cause}",
            { }
        )
    }
}
