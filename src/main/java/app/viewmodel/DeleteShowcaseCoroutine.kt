/*
 * Deletes one of the user's showcases in the same order as the purchase routine. deleteState goes
 * to Loading, the call uses the stored access token, and a success status gives Success while any
 * other status or any exception gives Error.
 */
package app.viewmodel

import android.util.Log
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Loading as LoadingState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun deleteShowcaseCoroutine(
    viewModel: FriendsViewModel,
    showcaseId: String
) = with(viewModel) {
    deleteState.value = LoadingState
    try {
        val res = usersService.deleteShowcase(
            token = userDataStore.accessToken.first(),
            showcaseId = showcaseId
        )
        if (res.status.isSuccess()) {
            deleteState.value = SuccessState("Вы успешно удалили витрину!")
        } else {
            // Non-success statuses get a generic retry-later message here instead of a balance
            // hint.
            deleteState.value = ErrorState("Произошла ошибка! Повторите попытку позже.")
        }
    } catch (e: Exception) {
        Log.e("ShowcasesViewModel", "buyShowcaseError", e)
        deleteState.value = ErrorState("Неизвестная ошибка: $e")
    }
}
