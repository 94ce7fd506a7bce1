/*
 * Launches a showcase load for the user named in a successful user-info state, without waiting for
 * it to finish.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import api.serializers.GetPublicUserInfo
import app.viewmodel.UserPageViewModel
import app.viewmodel.UserShowcasesLoader
import kotlinx.coroutines.launch

/**
 * Starts loading the user's showcases once the user info has loaded and the second state has not.
 */
suspend fun userInfoSyncCoroutine(
    userState: MutableState<HandleUiState<*>?>,
    blockingState: MutableState<HandleUiState<*>?>,
    repo: UserPageViewModel
) {
    val state = userState.value
    if (state is SuccessState<*> && blockingState.value !is SuccessState<*>) {
        val state2 = state.data
        // The success data must be a GetPublicUserInfo, or the cast throws; a null username
        // returns before anything is launched.
        val getPublicUserInfo = state2 as GetPublicUserInfo
        val name = getPublicUserInfo.username ?: return
        // The launched job is not joined, so this function returns before the showcases load.
        repo.viewModelScope.launch(block = UserShowcasesLoader(repo, name, null))
    }
}
