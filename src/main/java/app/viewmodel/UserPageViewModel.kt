/*
 * Holds the API services and four UI state flows for a user page: showcases, comments, events and
 * page. Each flow starts at EmptyValue and has a read-only view for observers. Each fetch function
 * launches its work in viewModelScope and joins it, so the caller suspends until the work ends
 * while the work itself belongs to the view model's scope. actualDomain mirrors the settings
 * domain for as long as the view model lives.
 */
package app.viewmodel

import app.api.CommentsApi
import app.api.EventsService
import app.api.HandleResponse.HandleUiState
import app.api.UsersService
import app.backend.ActualBackendDomain
import app.storage.SettingsStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState.EmptyValue

class UserPageViewModel(
    usersServiceApi: UsersService,
    commentsServiceApi: CommentsApi,
    eventsServiceApi: EventsService,
    settingsDataStore: SettingsStore,
    actualBackendDomain: ActualBackendDomain,
) : ViewModel() {
    val usersApi = usersServiceApi
    val commentsApi = commentsServiceApi
    val eventsApi = eventsServiceApi
    val backendDomain = actualBackendDomain
    /**
     * The mutable flows are public so helper classes such as UserShowcasesLoader can write them
     * directly.
     */
    val showcasesState = MutableStateFlow<HandleUiState<*>>(value = EmptyValue)
    val showcases = showcasesState.asStateFlow()
    val commentsState = MutableStateFlow<HandleUiState<*>>(value = EmptyValue)
    val comments = commentsState.asStateFlow()
    val eventsState = MutableStateFlow<HandleUiState<*>>(value = EmptyValue)
    val events = eventsState.asStateFlow()
    val pageState = MutableStateFlow<HandleUiState<*>>(value = EmptyValue)
    val page = pageState.asStateFlow()
    /**
     * Eagerly starts collecting at creation, and the value stays "" until the settings flow first
     * emits.
     */
    val actualDomain = settingsDataStore.actualDomainFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ""
    )
    /**
     * If the caller is cancelled, join throws but the launched job keeps running in
     * viewModelScope.
     */
    suspend fun fetchUserPage(
        username: String,
    ) = viewModelScope.launch {
        // The username is passed as userId, and the object is invoked with the launched
        // coroutine's scope.
        FetchUserOnlineStatus(
            viewModel = this@UserPageViewModel,
            userId = username,
        )(this)
    }.join()

    suspend fun fetchUserComments(
        username: String,
    ) = viewModelScope.launch {
        // Runs fetchPublicUserInfoJob with the username and waits for it.
        fetchPublicUserInfoJob(
            username = username,
        )
    }.join()

    suspend fun fetchUserEvents(
        publicId: String,
        page: Int,
    ) = viewModelScope.launch {
        // Passes publicId as the username to userCommentsFetch along with the page.
        userCommentsFetch(
            username = publicId,
            page = page,
        )
    }.join()
}
