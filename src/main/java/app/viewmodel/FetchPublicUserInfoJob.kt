/*
 * Loads a user's public info into showcasesState, clearing it to EmptyValue first and setting
 * Success with the response, or on any exception setting Error with the exception's cause and a
 * retry.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun UserPageViewModel.fetchPublicUserInfoJob(
    username: String
) {
    try {
        showcasesState.value = EmptyValue

        val response = usersApi.getUserInfo(username)

        showcasesState.value = SuccessState(response)
    } catch (e: Exception) {
        Log.e("UserPageViewModel", "fetchPublicUserInfo", e)

        // The retry captures username, so invoking it reruns this whole job from the start.
        val retryAction: suspend () -> Unit = {
            fetchPublicUserInfoJob(username)
        }
        showcasesState.value =
            ErrorState("fetchPublicUserInfoError: ${e.cause}", retryAction)
    }
}
