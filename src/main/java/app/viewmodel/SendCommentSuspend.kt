/*
 * Posts a comment and reports the outcome in a snackbar. It shows a fixed success message, the
 * first message from a decoded error body, or a generic message when anything throws.
 */
package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import comments.CommentPayload
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import serialization.SendCommentError

suspend fun CommentsViewModel2.sendCommentSuspend(
    token: String,
    text: String,
    target: String,
    tag: String,
    parent: String,
    snack: SnackbarHostState
) {
    try {
        val data = commentsApi.postComment(
            token = token,
            comment = CommentPayload(
                text = text,
                target = target,
                tag = tag,
                parent = parent
            )
        )
        when {
            data.status.isSuccess() -> {
                snack.showSnackbar("Успех! Комментарий появится через некоторое время")
            }
            else -> {
                // The body of a failed response is decoded as SendCommentError; if decoding
                // throws, the catch below shows the generic message.
                val errorMessage = data.bodyAsText()
                val responseErr = Json.decodeFromString(
                    SendCommentError.serializer(),
                    errorMessage
                )
                // An empty message list falls back to the generic text.
                snack.showSnackbar(responseErr.message.getOrNull(0)?.toString() ?: "Неизвестная ошибка!")
            }
        }
    } catch (e: Exception) {
        Log.e("ResponseOnCommentPageViewModel", "fetchSendCommentError", e)
        snack.showSnackbar("Неизвестная ошибка!")
    }
}
