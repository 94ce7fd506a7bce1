/*
 * Buys a showcase for the signed-in user and reports progress through buyState. It sets Loading,
 * reads the current access token from the data store, calls the purchase endpoint, and then stores
 * a Success or Error state.
 */
package app.viewmodel

import android.util.Log
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Loading as LoadingState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun buyShowcaseCoroutine(
    viewModel: FriendsViewModel,
    showcaseId: String
) = with(viewModel) {
    buyState.value = LoadingState
    try {
        val res = usersService.buyShowcase(
            token = userDataStore.accessToken.first(),
            showcaseId = showcaseId
        )
        // Only a success status counts as a purchase; any other status is shown as an error about
        // the user's AC.
        if (res.status.isSuccess()) {
            buyState.value = SuccessState("Вы успешно купили витрину!")
        } else {
            buyState.value = ErrorState("Произошла ошибка! Проверьте количетсво ваших AC.")
        }
    } catch (e: Exception) {
        Log.e("ShowcasesViewModel", "buyShowcaseError", e)
        // Any thrown exception ends in an Error state whose message embeds the exception text,
        // including one raised while reading the token.
        buyState.value = ErrorState("Неизвестная ошибка: $e")
    }
}
