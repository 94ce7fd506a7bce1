package app.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.first

suspend fun deleteShowcaseCoroutine(
    viewModel: FriendsViewModel,
    showcaseId: String
) = with(viewModel) {
    // As with buying, the loading state always gives way to success or error, including when an
    // exception is thrown.
    deleteState.updateToLoadingState()
    try {
        val res = usersService.deleteShowcase(
            token = remote.dispatcher.first(),
            id = showcaseId
        )
        if (res.body().isSuccess()) {
            deleteState.updateToSuccessState("Вы успешно удалили витрину!")
        } else {
            deleteState.updateToErrorState("Произошла ошибка! Повторите попытку позже.")
        }
    } catch (e: Exception) {
        Log.e("ShowcasesViewModel", "buyShowcaseError", e)
        deleteState.updateToErrorState("Неизвестная ошибка: $e")
    }
}
