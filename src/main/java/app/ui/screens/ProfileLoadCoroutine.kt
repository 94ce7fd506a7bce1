/*
 * Starts the profile screen's loads, each only when its state is not yet a Success. MainViewModel
 * handles sync and the cache refresh, and AnimeDetailsViewModel handles the anime lists. The
 * checks run in a fixed order inside the caller's coroutine. Token registration and the socket
 * connection are launched on the view model scope and are not awaited. Two Boolean states gate
 * those launches, and a missing cached user triggers a refresh.
 */
package app.ui.screens

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.cache.CachedUserData
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.EventsSocketConnector
import app.viewmodel.MainViewModel
import app.viewmodel.registerFcmToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.profileLoadCoroutine(
    mainViewModel: MainViewModel,
    animeDetailsViewModel: AnimeDetailsViewModel,
    userState: State<HandleUiState<*>?>,
    repo: State<HandleUiState<*>?>,
    collectHorizontalScroll: State<HandleUiState<*>?>,
    user: State<HandleUiState<*>?>,
    users: State<HandleUiState<*>?>,
    favs: State<HandleUiState<*>?>,
    state2: State<HandleUiState<*>?>,
    page: State<HandleUiState<*>?>,
    rememberMultiClickHandler: State<Boolean>,
    lifecycleOwner: State<Boolean>,
    handlerSuspendState: State<CachedUserData?>
) {
    // Each load runs only while its state has not reached success yet.
    if (userState.value !is SuccessState<*>) {
        mainViewModel.waitForSync()
    }

    if (repo.value !is SuccessState<*>) {
        animeDetailsViewModel.refreshAll()
    }

    if (collectHorizontalScroll.value !is SuccessState<*>) {
        // The ongoing list is requested with the arguments 0 then 15, while the loads below pass
        // 15 then 0.
        animeDetailsViewModel.fetchOngoingsAnime(0, 15)
    }
    if (user.value !is SuccessState<*>) {
        animeDetailsViewModel.fetchAnonsAnime(15, 0)
    }
    if (users.value !is SuccessState<*>) {
        animeDetailsViewModel.refreshAnimeInfo(15, 0)
    }
    if (favs.value !is SuccessState<*>) {
        animeDetailsViewModel.loadWatchStatus(15, 0)
    }
    if (state2.value !is SuccessState<*>) {
        animeDetailsViewModel.loadProfile(15, 0)
    }
    if (page.value !is SuccessState<*>) {
        animeDetailsViewModel.loadFavorites(15, 0)
    }

    // The launch returns at once, so this function can finish before registration does; a true
    // flag skips the launch.
    if (!rememberMultiClickHandler.value) {
        mainViewModel.viewModelScope.launch { mainViewModel.registerFcmToken() }
    }
    
    if (!lifecycleOwner.value) {
        mainViewModel.viewModelScope.launch { EventsSocketConnector(mainViewModel).connect() }
    }

    // The refresh runs when the cache state is null or holds null data.
    if (handlerSuspendState.value?.data == null) {
        mainViewModel.refresh()
    }
}
