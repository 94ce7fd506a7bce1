package app.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.first

/**
 * Sets the buy state to loading before the request, so any outcome, including a thrown exception,
 * replaces the loading state with success or error.
 */
suspend fun buyShowcaseCoroutine(
    viewModel: FriendsViewModel,
    showcaseId: String
) = with(viewModel) {
    buyState.updateToLoadingState()
    try {
        val res = usersService.buyShowcase(
            token = remote.dispatcher.first(),
            id = showcaseId
        )
        // Only a body reporting success counts as a purchase; any other body is shown as an error
        // about the user's AC.
        if (res.body().isSuccess()) {
            buyState.updateToSuccessState("Вы успешно купили витрину!")
        } else {
            buyState.updateToErrorState("Произошла ошибка! Проверьте количетсво ваших AC.")
        }
    } catch (e: Exception) {
        Log.e("ShowcasesViewModel", "buyShowcaseError", e)
        buyState.updateToErrorState("Неизвестная ошибка: $e")
    }
}
