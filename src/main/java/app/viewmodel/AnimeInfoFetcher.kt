/*
 * Loads one anime's info into animeInfoState. It first resets the state to EmptyValue, then
 * publishes the first element of the lookup result as Success.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun PlayerViewModel.fetchAnimeInfo(animeId: Long) {
    animeInfoState.value = EmptyValue
    try {
        // An empty lookup result fails at index 0 and ends up in the Error branch below.
        animeInfoState.value =
            SuccessState(animeServiceApi.getAnimeInfoByIds(animeId.toString())[0])
    } catch (exception: Exception) {
        Log.e("SyraRelPlayerViewModel", "getAnimeInfoError", exception)
        val errorMessage = "getAnimeInfoError: $exception"
        // The Error state carries a retry lambda that reruns this same fetch with the same id.
        animeInfoState.value = ErrorState(
            errorMessage,
            { fetchAnimeInfo(animeId) },
        )
    }
}
