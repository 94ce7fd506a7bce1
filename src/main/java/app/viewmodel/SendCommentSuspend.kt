package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import app.model2.CommentPayload
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import serialization.SendCommentError

/**
 * The outcome is reported only through the snackbar. No view-model state is changed.
 */
suspend fun CommentsViewModel2.sendCommentSuspend(
    id: String,
    userId: String,
    text: String,
    parentCommentsId: String,
    userName: String,
    snack: SnackbarHostState
) {
    try {
        val data = commentsApi.postComment(
            animeId = id,
            commentPayload = CommentPayload(
                userId = userId,
                comment = text,
                replyTo = parentCommentsId,
                nickname = userName
            )
        )
        when {
            data.status.isSuccess() -> {
                // showSnackbar suspends until the snackbar is dismissed.
                snack.showSnackbar("Успех! Комментарий появится через некоторое время")
            }
            else -> {
                // The error body must decode as SendCommentError, or the catch runs. If the
                // message list is empty, the generic text is shown.
                val errorMessage = data.bodyAsText()
                val responseErr = Json.decodeFromString(
                    SendCommentError.serializer(),
                    errorMessage
                )
                snack.showSnackbar(responseErr.message.getOrNull(0) ?: "Неизвестная ошибка!")
            }
        }
    } catch (e: Exception) {
        Log.e("ResponseOnCommentPageViewModel", "fetchSendCommentError", e)
        snack.showSnackbar("Неизвестная ошибка!")
    }
}
