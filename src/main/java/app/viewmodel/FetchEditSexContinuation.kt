/*
 * Builds a suspend block for EditPageViewModel to run in a coroutine: it applies a sex change
 * through the users API, then copies it into the locally saved user. Only a success status touches
 * local storage. Any other status, or a thrown exception, leaves storage unchanged and ends in an
 * error snackbar.
 */
package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import app.network.readErrorMessage
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Sends the new sex to the server, updates the locally stored user on success
 * and reports the outcome in a snackbar.
 */
internal fun fetchEditSexTask(
    viewModel: EditPageViewModel,
    token: String,
    sex: Int,
    snackbarHostState: SnackbarHostState,
): suspend CoroutineScope.() -> Unit = {
    try {
        val response = viewModel.usersServiceApi.updateSex(sex, token)
        if (response.status.isSuccess()) {
            // firstOrNull reads a single session value and stops collecting. If no user is
            // available, nothing is saved locally, but the success snackbar is still shown.
            val user = viewModel.profileRepository.session.firstOrNull()
            if (user != null) {
                viewModel.profileRepository.userDao.saveUser(user.copy(sex = sex))
            }
            snackbarHostState.showSnackbar(
                "\u0423\u0441\u043f\u0435\u0445! \u041f\u043e\u043b \u0431\u0443\u0434\u0435\u0442 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d \u0432 \u0441\u043a\u043e\u0440\u043e\u043c \u0432\u0440\u0435\u043c\u0435\u043d\u0438.",
                withDismissAction = true,
            )
        } else {
            // The server's own message is preferred. When readErrorMessage returns null, the
            // fallback text ends with the numeric status, for example 400.
            val message = readErrorMessage(response)
                ?: ("\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u0430\u044f \u043e\u0448\u0438\u0431\u043a\u0430! \u0421\u0442\u0430\u0442\u0443\u0441 " + response.status.value)
            snackbarHostState.showSnackbar(message, withDismissAction = true)
        }
    } catch (e: Exception) {
        // showSnackbar suspends until the snackbar is dismissed or times out, so the log call
        // below runs only after that.
        snackbarHostState.showSnackbar(
            "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u0430\u044f \u043e\u0448\u0438\u0431\u043a\u0430!",
            withDismissAction = true,
        )
        Log.e("EditPageViewModel", "fetchEditSexError", e)
    }
}
