/*
 * Sends a rating for an anime, stores the server's returned value in showcaseState and shows a
 * snackbar describing the outcome. The message depends on both the requested rate and the returned
 * value. On failure the state becomes an Error whose retry repeats the whole call with the same
 * arguments, and an error snackbar is shown.
 */
package app.viewmodel

import androidx.compose.material3.SnackbarHostState
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun AuthViewModel.putUserRateCoroutine(
    animeId: Long,
    rate: Int,
    userToken: String,
    animeName: String,
    contextProvider: SnackbarHostState
) {

    try {
        val response = animeService.putAnimeRate(
            token = userToken,
            value = rate,
            id = animeId
        )
        showcaseState.value = SuccessState(response.value)
        // When the returned value is nonzero, rate 0 reads as removing the rating; when it is
        // zero, rate 0 reads as declining to rate. A nonzero rate such as 7 gives the same text on
        // both branches.
        val textForMessage = if (showcaseState.value is SuccessState<*> && (showcaseState.value as SuccessState<Int>).data != 0) {
            if (rate == 0)
                "Вы убрали оценку у $animeName"
            else
                "Вы оценили $animeName на $rate"
        } else {
            if (rate != 0)
                "Вы оценили $animeName на $rate"
            else
                "Вы не стали оценивать $animeName"
        }
        // showSnackbar suspends until the snackbar is dismissed or times out, so this function
        // does not return before then.
        contextProvider.showSnackbar(textForMessage, withDismissAction = true)

    } catch (e: Exception) {
        showcaseState.value = ErrorState(
            message = "fetchPutUserRateError: ${e.cause}",
            onRetry = {
                putUserRateCoroutine(
                    animeId = animeId,
                    rate = rate,
                    animeName = animeName,
                    userToken = userToken,
                    contextProvider = contextProvider
                )
            }
        )
        contextProvider.showSnackbar("Произошла ошибка! Повторите поптыку позже", withDismissAction = true)
        println("fetchPutUserRateError: $e")
    }

}
