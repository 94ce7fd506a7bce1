package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import comments.CommentPayload
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import serialization.SendCommentError

suspend fun UserPageViewModel.sendCommentJob(
    text: String,
    target: String,
    token: String,
    tag: String,
    snackbarHostState: SnackbarHostState
) {
    try {
        val parentId = ""
        val response = commentsApi.postComment(
            token,
            CommentPayload(
                text,
                target,
                tag,
                parentId
            )
        )

        // Both branches return, so the catch below only handles exceptions.
        if (response.status.isSuccess()) {
            snackbarHostState.showSnackbar("Успех! Комментарий появится через некоторое время")
            return
        } else {
            val errorResponse = response.bodyAsText(Charsets.UTF_8)

            // If the error body is not valid SendCommentError JSON, decoding throws and the catch
            // shows the generic message instead.
            val error = Json.decodeFromString(SendCommentError.serializer(), errorResponse)

            // An empty message list falls back to the generic message.
            val errorMessage = error.message.getOrNull(0)?.toString() ?: "Неизвестная ошибка!"
            snackbarHostState.showSnackbar(errorMessage)
            return
        }
    } catch (e: Exception) {
        snackbarHostState.showSnackbar("Неизвестная ошибка!")
        Log.e("UserPageViewModel", "fetchSendCommentError", e)
    }
}
