package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import app.model.CommentPayload
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import serialization.ErrorResponse

suspend fun UserPageViewModel.sendCommentJob(
    login: String,
    comment: String,
    episodeId: String,
    discordSessionId: String,
    snackbarHostState: SnackbarHostState
) {
    try {
        val parentId = ""
        val response = commentsApi.postComment(
            episodeId,
            CommentPayload(
                login,
                comment,
                discordSessionId,
                parentId
            )
        )

        // Both branches return, so the catch below only handles exceptions.
        if (response.status.isSuccess()) {
            snackbarHostState.showSnackbar("Успех! Комментарий появится через некоторое время")
            return
        } else {
            val errorResponse = response.bodyAsText(Charsets.UTF_8)

            // If the error body is not valid ErrorResponse JSON, decoding throws and the catch
            // shows the generic message instead.
            val error = Json.decodeFromString(ErrorResponse.serializer(), errorResponse)

            // An empty errors list falls back to the generic message.
            val errorMessage = error.errors.getOrNull(0) ?: "Неизвестная ошибка!"
            snackbarHostState.showSnackbar(errorMessage)
            return
        }
    } catch (e: Exception) {
        snackbarHostState.showSnackbar("Неизвестная ошибка!")
        Log.e("UserPageViewModel", "fetchSendCommentError", e)
    }
}
