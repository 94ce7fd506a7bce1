/*
 * Checks whether a user is online and publishes the Boolean through eventsState. Loading is set
 * first, then Success or Error. The retry attached to an Error is RetryFetchSkips, which reloads
 * the whole user page through fetchUserPage rather than repeating only this check.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState
import kotlinx.coroutines.CoroutineScope

class FetchUserOnlineStatus(
    private val viewModel: UserPageViewModel,
    private val userId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Устанавливаем loading состояние
        viewModel.eventsState.value = HandleUiState.Loading

        try {
            // Выполняем запрос к API
            val response = viewModel.eventsApi.checkOnline(userId)

            // Обновляем состояние успеха
            viewModel.eventsState.value = HandleUiState.Success(response.online)

        } catch (e: Exception) {
            Log.e("UserPageViewModel", "fetchIsUserOnline", e)

            // В случае ошибки создаем функцию повторной попытки
            val retry = RetryFetchSkips(viewModel, userId)
            // The cause is interpolated into the message. Exceptions without a cause produce
            // "null" there.
            viewModel.eventsState.value = HandleUiState.Error(
                "fetchIsUserOnlineError: ${e.cause}",
                onRetry = retry
            )
        }
    }
}
