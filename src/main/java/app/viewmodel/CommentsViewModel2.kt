/*
 * Holds the comment and reply UI states for a screen and loads them in the ViewModel's scope. Each
 * fetch launches a job in viewModelScope and suspends the caller until that job finishes. The
 * settings domain flow is kept as a StateFlow.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CommentsApi
import app.api.HandleResponse.HandleUiState
import app.backend.ActualBackendDomain
import app.storage.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CommentsViewModel2(commentsServiceApi: CommentsApi,
                         settingsDataStore: SettingsStore,
                         actualBackendDomain: ActualBackendDomain,) : ViewModel() {

    val commentsApi = commentsServiceApi

    val backendDomain = actualBackendDomain

    val commentsMutableState = MutableStateFlow<HandleUiState<*>?>(HandleUiState.EmptyValue)

    val commentsUiState = commentsMutableState.asStateFlow()

    val repliesMutableState = MutableStateFlow<HandleUiState<*>?>(HandleUiState.EmptyValue)

    val repliesUiState = repliesMutableState.asStateFlow()

    /**
     * Eagerly starts collecting as soon as the ViewModel is created, before any subscriber. The
     * empty string is the value until the flow first emits.
     */
    val settingsState =
        settingsDataStore.actualDomainFlow
            .stateIn(viewModelScope,
                SharingStarted.Eagerly,
                "")

    suspend fun fetchComments(commentsUrl: String) {
        // join() suspends the caller until the launched job ends. Because the job belongs to
        // viewModelScope, clearing the ViewModel cancels it even while the caller's own scope is
        // still active.
        viewModelScope.launch { FetchCommentJob(this@CommentsViewModel2, commentsUrl)() }.join()
    }

    suspend fun fetchReplies(discussionId: String) {
        // Same launch-and-join pattern as fetchComments, so replies load under the ViewModel's
        // lifetime.
        viewModelScope.launch { fetchCommentResponseInfoSuspend(discussionId) }.join()
    }
}
