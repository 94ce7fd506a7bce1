/*
 * Loads translations for an anime into ratesState. The state is reset to EmptyValue before the
 * request, then replaced with Success or with an Error that can retry the same call.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun PlayerViewModel.fetchAnimeTranslations(animeId: Long) {
    try {
        ratesState.value = EmptyValue
        ratesState.value =
            SuccessState(episodesServiceApi.getTranslations(animeId))
    } catch (exception: Exception) {
        Log.e("SyraRelPlayerViewModel", "fetchAnimeTranslations", exception)
        // The message uses the exception's cause, which prints as "null" when the exception has no
        // cause.
        ratesState.value = ErrorState(
            "fetchAnimeTranslationsError: ${exception.cause}",
            { fetchAnimeTranslations(animeId) },
        )
    }
}
