/*
 * Holds the comment and user states for a screen: two mutable flows start at EmptyValue and are
 * exposed read-only, and two settings flows become state flows tied to viewModelScope. Loading
 * goes to UserCommentsFetcher and GetUserShowcasesLambda, which receive this view model itself.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CommentsApi
import app.api.HandleResponse.HandleUiState
import app.api.UsersService
import app.backend.ActualBackendDomain
import app.storage.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.repository.AppRepository
import app.api.HandleResponse.HandleUiState.EmptyValue

class CommentsViewModel(
    val commentsServiceApi: CommentsApi,
    settingsDataStore: SettingsStore,
    val actualBackendDomain: ActualBackendDomain,
    val usersServiceApi: UsersService,
    val preferences: AppRepository
) : ViewModel() {
    val _commentsState = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val commentsState = _commentsState.asStateFlow()
    val _usersState = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val usersState = _usersState.asStateFlow()
    /**
     * Lazily starts collecting only when the first subscriber appears and holds the initial value
     * until the settings store emits.
     */
    val selectedLanguageFlow = settingsDataStore.actualDomainFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = ""
    )

    /**
     * Eagerly starts collecting as soon as the view model is built, so the value can be current
     * before anyone subscribes.
     */
    val selectedRegionFlow = settingsDataStore.paymentDomainFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ""
    )

    /**
     * Launches in viewModelScope and then joins, so the caller suspends until the fetch ends while
     * the work is still cancelled along with the view model.
     */
    suspend fun loadComments(username: String, page: Int) {
        viewModelScope.launch {
            UserCommentsFetcher(this@CommentsViewModel, username, page).fetch()
        }.join()
    }

    /**
     * Returns at once, so a caller cannot wait for the profile load to finish.
     */
    fun loadUserProfile(username: String) {
        viewModelScope.launch {
            GetUserShowcasesLambda(this@CommentsViewModel, username).invoke()
        }
    }
}
