/*
 * Posts a comment for an anime through the auth view model's comment service and reports the
 * outcome in a snackbar. The payload is built from the username, token and body, plus an empty
 * fourth field. A success status shows a confirmation. Any other status has its body decoded as a
 * send-comment error, and the first entry of its message is shown. Every exception shows a generic
 * message and is logged.
 */
package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import comments.CommentPayload
import serialization.SendCommentError

class SendCommentCoroutine(
    private val viewModel: AuthViewModel,
    private val animeId: String,
    private val username: String,
    private val token: String,
    private val commentBody: String,
    private val snackbarHost: SnackbarHostState,
) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.commentsService.postComment(
                animeId,
                CommentPayload(
                    username,
                    token,
                    commentBody,
                    "",
                )
            )
            if (response.status.isSuccess()) {
                snackbarHost.showSnackbar(
                    message = "Успех! Комментарий появится через некоторое время"
                )
            } else {
                // The error body is parsed as SendCommentError. If it isn't valid SendCommentError JSON,
                // decoding throws and the catch below shows the generic message.
                val json = Json
                val text = response.bodyAsText()
                val error = json.decodeFromString(SendCommentError.serializer(), text)
                // getOrNull(0) yields null on an empty message, and the generic text is then
                // shown.
                snackbarHost.showSnackbar(
                    message = error.message.getOrNull(0)?.toString() ?: "Неизвестная ошибка!"
                )
            }
        } catch (e: Exception) {
            // showSnackbar suspends until the snackbar is dismissed, so the log entry below is
            // written only after that.
            snackbarHost.showSnackbar(
                message = "Неизвестная ошибка!"
            )
            Log.e("AnimePageViewModel", "fetchSendCommentError", e)
        }
    }
}
