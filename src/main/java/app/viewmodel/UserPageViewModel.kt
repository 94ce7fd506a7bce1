package app.viewmodel

import Fb.ActualBackendDomain
import Wb.CommentsApi
import Wb.EventsService
import Wb.UsersService
import Zb.SettingsStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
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
     * Each private mutable flow is paired with a read-only view for observers; all start empty.
     */
    val showcasesState = MutableStateFlow<UserShowcasesState>(value = EmptyValue)
    val showcases = showcasesState.asStateFlow()
    val commentsState = MutableStateFlow<UserCommentsState>(value = EmptyValue)
    val comments = commentsState.asStateFlow()
    val eventsState = MutableStateFlow<UserEventsState>(value = EmptyValue)
    val events = eventsState.asStateFlow()
    val pageState = MutableStateFlow<UserPageState>(value = EmptyValue)
    val page = pageState.asStateFlow()
    /**
     * Starts as an empty string until the settings store emits the domain.
     */
    val actualDomain = settingsDataStore.settingsFlow8.stateIn(
        scope = viewModelScope,
        started = Ta.d0_2.b,
        initialValue = ""
    )
    /**
     * Launches in the view model scope and then waits, so the work is tied to the view model's
     * lifetime rather than the caller's, yet the caller still suspends until it finishes.
     */
    suspend fun fetchUserPage(
        username: String,
    ) = viewModelScope.launch {
        FetchUserPage(
            owner = this@UserPageViewModel,
            username = username,
        )
    }.join()

    suspend fun fetchUserComments(
        username: String,
    ) = viewModelScope.launch {
        FetchPublicUserInfoJob(
            owner = this@UserPageViewModel,
            username = username,
        )
    }.join()

    /**
     * Takes a public id and page number rather than a username.
     */
    suspend fun fetchUserEvents(
        publicId: String,
        page: Int,
    ) = viewModelScope.launch {
        UserCommentsFetch(
            owner = this@UserPageViewModel,
            publicId = publicId,
            page = page,
        )
    }.join()
}
