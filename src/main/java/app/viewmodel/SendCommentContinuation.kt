package app.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json

internal suspend fun CommentsViewModel.sendComment(animeId: String, userName: String, userPicture: String, userId: String, comment: String, snackbarHost: SnackbarHostState) {
    try {
        val response = commentsApi.postComment(animeId, body = CommentBody(userName, userPicture, userId, comment))
        if (response.status.isSuccess()) {
            snackbarHost.showSnackbar("Успех! Комментарий появится через некоторое время")
            return
        }
        val errorBody = response.bodyAsText(Charsets.UTF_8)
        // A non-success body that is not valid ErrorResponse JSON throws and ends in the generic
        // snackbar below.
        val errorResponse = Json.decodeFromString(ErrorResponse.serializer(), errorBody)
        // Only the first server message is shown; an empty list falls back to the generic text.
        snackbarHost.showSnackbar(errorResponse.messages.getOrNull(0) ?: "Неизвестная ошибка!")
    } catch (e: Exception) {
        snackbarHost.showSnackbar("Неизвестная ошибка!")
        Log.e("ProfilePageViewModel", "fetchSendCommentError", e)
    }
}
