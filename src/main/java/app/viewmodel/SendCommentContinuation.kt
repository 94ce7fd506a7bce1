/*
 * Posts a comment and reports the outcome through the given snackbar host rather than view model
 * state. Success shows a fixed notice, while a failure body is parsed as SendCommentError and its
 * first message is shown.
 */
package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import comments.CommentPayload
import kotlinx.serialization.json.Json
import serialization.SendCommentError

internal suspend fun CommentsViewModel.sendComment(token: String, text: String, target: String, tag: String, parent: String, snackbarHost: SnackbarHostState) {
    try {
        val response = commentsServiceApi.postComment(token, CommentPayload(text, target, tag, parent))
        if (response.status.isSuccess()) {
            snackbarHost.showSnackbar("Успех! Комментарий появится через некоторое время")
            return
        }
        val errorBody = response.bodyAsText(Charsets.UTF_8)
        // A non-success body that is not valid SendCommentError JSON throws and ends in the generic
        // snackbar below.
        val errorResponse = Json.decodeFromString(SendCommentError.serializer(), errorBody)
        // An empty message list falls back to the generic unknown-error text.
        snackbarHost.showSnackbar(errorResponse.message.getOrNull(0)?.toString() ?: "Неизвестная ошибка!")
    } catch (e: Exception) {
        // Network, read and parse errors all end here with the same generic text.
        snackbarHost.showSnackbar("Неизвестная ошибка!")
        Log.e("ProfilePageViewModel", "fetchSendCommentError", e)
    }
}
