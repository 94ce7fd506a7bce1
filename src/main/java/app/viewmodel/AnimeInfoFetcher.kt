package app.viewmodel

import android.util.Log

suspend fun SyraRelPlayerViewModel.fetchAnimeInfo(animeId: Long) {
    _animeInfo.value = EmptyValue
    try {
        // Takes the first result only; an empty list throws and becomes ErrorState with a retry.
        _animeInfo.value =
            SuccessState(animeService.getAnimeInfoByIds(animeId.toString())[0])
    } catch (exception: Exception) {
        Log.e("SyraRelPlayerViewModel", "getAnimeInfoError", exception)
        val errorMessage = "getAnimeInfoError: $exception"
        _animeInfo.value = ErrorState(
            errorMessage,
            RetryAnimeInfo(this, animeId),
        )
    }
}
