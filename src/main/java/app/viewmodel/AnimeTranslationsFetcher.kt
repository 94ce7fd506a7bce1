package app.viewmodel

import android.util.Log

suspend fun SyraRelPlayerViewModel.fetchAnimeTranslations(animeId: Long) {
    try {
        // Reset to EmptyValue first so observers see loading instead of the previous anime's
        // translations.
        _translations.value = EmptyValue
        _translations.value =
            SuccessState(translationsService.getTranslations(animeId))
    } catch (exception: Exception) {
        Log.e("SyraRelPlayerViewModel", "fetchAnimeTranslations", exception)
        _translations.value = ErrorState(
            "fetchAnimeTranslationsError: ${exception.cause}",
            RetryAnimeTranslations(this, animeId),
        )
    }
}
