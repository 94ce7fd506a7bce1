/*
 * Handles one tap on a friend status using the latest response state, and must run in a coroutine.
 * A Success state whose data is "none" or "received" submits and then updates through the view
 * model with the current user id from UserStore. "sended" only shows a toast, and "friend" toggles
 * the caller-owned isFriend flag. Any other state shows a wait toast.
 */
package app.friends

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material3.SnackbarHostState
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

suspend fun CoroutineScope.FriendRequestHandler(
    context: Context,
    friendRepo: DownloadViewModel,
    userSession: UserStore,
    friendName: String,
    responseState: State<HandleUiState<*>?>,
    isFriend: MutableState<Boolean>,
    status: SnackbarHostState
) {
    val state = responseState.value
    // Loading, error or null states fail this safe cast and fall through to the wait toast below.
    val uiState = state as? SuccessState<*>
    if (uiState != null) {
        val result = uiState.data
        // Matching uses string equality on the data, so a value outside these four cases does
        // nothing.
        when (result) {
            "none" -> {
                // Awaiting the async block makes the submit finish before the update below.
                // first() suspends until userFlow20 emits, and the cast throws if that value is
                // not a String.
                async {
                    // Отправляем запрос
                    val myId =
                        userSession.userFlow20.first() as String
                    friendRepo.submitComment(myId, friendName, status)
                }.await()

                val myId =
                    userSession.userFlow20.first() as String
                // После успеха — обновляем состояние
                friendRepo.updateComment(myId, friendName)
            }

            "received" -> {
                async {
                    // Подтверждаем
                    val myId =
                        userSession.userFlow20.first() as String
                    friendRepo.submitComment(myId, friendName, status)
                }.await()

                val myId =
                    userSession.userFlow20.first() as String
                friendRepo.updateComment(myId, friendName)

                Toast.makeText(
                    context,
                    "Вы приняли заявку $friendName в друзья!",
                    Toast.LENGTH_SHORT
                ).show()
            }

            "sended" -> {
                Toast.makeText(
                    context,
                    "Пользователь ещё не принял вашу заявку!",
                    Toast.LENGTH_SHORT
                ).show()
            }

            "friend" -> {
                // Обновляем локально
                isFriend.value = !isFriend.value
            }
        }
    } else {
        Toast.makeText(
            context,
            "Подождите",
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
