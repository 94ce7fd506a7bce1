/*
 * Fetches an anime's videos and reports loading, success or failure through videosState.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun AuthViewModel.fetchAnimeVideosSuspend(animeId: Long){
    try {
        // Cleared first so observers see the loading state while the request runs.
        videosState.value = EmptyValue
        val data = videosService.getAnimeVideos(animeId)
        println("fetchAnimeVideosResponse: $data")
        videosState.value = SuccessState(data)
    }catch (e: Exception) {
        println("fetchAnimeVideosError: $e")
        // The error holds a lambda that calls retryFetchAnimeVideos with the same anime id.
        videosState.value = ErrorState("fetchAnimeVideosError: ${e.cause}") {
            retryFetchAnimeVideos(animeId)
        }
    }
}
