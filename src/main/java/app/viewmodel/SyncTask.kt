/*
 * Fetches the signed-in user with the stored access token, decodes the response, saves a copy to
 * the local database and then publishes it as a success in _uiState. Any failure along the way,
 * including the save, ends in an error state whose retry is waitForSync.
 */
package app.viewmodel

import android.util.Log
import api.serializers.GetAuthUserInfo
import app.api.HandleResponse.HandleUiState
import entities.AuthUserInfo
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.first

/**
 * Loads the signed-in user (users/me), caches it in the user database and publishes it on
 * uiStateFlow.
 */
class SyncTask(private val viewModel: MainViewModel) {
    suspend fun run() {
        try {
            // The token is the current value of the accessToken flow, taken once with first().
            val response = viewModel.usersServiceApi.getCurrentUser(viewModel.userDataStore.accessToken.first())
            val user = viewModel.json.decodeFromString(GetAuthUserInfo.serializer(), response.bodyAsText())
            // Saved before the state is published, so a failing save means the UI gets an error
            // even though the request succeeded.
            viewModel.sessionStore.userDao.saveUser(
                AuthUserInfo(
                    user.id, user.createdDate, user.username, user.email, user.status, user.sex, user.coins,
                    user.emoji, user.level, user.exp, user.su, user.tg, user.googleLink, user.yandexLink,
                    user.discordLink, user.badges, user.subscriptions, user.sub
                )
            )
            viewModel._uiState.value = HandleUiState.Success(user)
        } catch (e: Exception) {
            Log.e("AuthUserViewModel", "fetchAuthUserInfoError", e)
            // The error message carries the exception's cause, and the retry is waitForSync.
            viewModel._uiState.value = HandleUiState.Error("fetchAuthUserInfoError: ${e.cause}", viewModel::waitForSync)
        }
    }
}
