/*
 * Holds four UI state flows and a domain setting that callers read. Each state is typed Any and
 * starts at EmptyValue. Every suspend method launches its work in viewModelScope and joins it, so
 * the caller waits for the work to finish. The work still belongs to the view model's scope: if
 * the caller is cancelled, join throws but the launched job keeps running.
 */
package app.viewmodel

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UsersService
import app.backend.ActualBackendDomain
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.storage.SettingsStore
import app.api.HandleResponse.HandleUiState.EmptyValue

class DownloadViewModel(
    val usersApi: UsersService,
    settingsDataStore: SettingsStore,
    private val backendDomain: ActualBackendDomain,
) : ViewModel() {
    /**
     * Each mutable flow is public so helpers that receive this view model can write it. The
     * read-only flow beside it is for observers.
     */
    val commentsMutable = MutableStateFlow<Any>(EmptyValue)
    val comments: StateFlow<Any> = commentsMutable.asStateFlow()
    val relationsMutable = MutableStateFlow<Any>(EmptyValue)
    val relations: StateFlow<Any> = relationsMutable.asStateFlow()
    val commentSendMutable = MutableStateFlow<Any>(EmptyValue)
    val commentSend: StateFlow<Any> = commentSendMutable.asStateFlow()
    val buyMutable = MutableStateFlow<Any>(EmptyValue)
    val buy: StateFlow<Any> = buyMutable.asStateFlow()
    /**
     * Lazily starts collecting the domain flow at the first subscriber and keeps collecting until
     * viewModelScope ends. It reads "" until the store emits.
     */
    val settingsState = settingsDataStore.actualDomainFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = "",
    )

    /**
     * Puts commentSend back to its initial EmptyValue.
     */
    fun clearCommentSend() {
        commentSendMutable.value = EmptyValue
    }

    suspend fun submitComment(
        animeId: String,
        username: String,
        messenger: SnackbarHostState,
    ) {
        // Exceptions are caught inside the job, so join returns normally. showSnackbar suspends
        // until the snackbar is dismissed, so the caller also waits for that.
        viewModelScope.launch {
            try {
                val response = usersApi.deleteFriendRequest(animeId, username)
                if (response.status.isSuccess()) {
                    messenger.showSnackbar("Вы успешно оценили и отправили данный тайтл другу!")
                } else {
                    messenger.showSnackbar("Произошла ошибка! Повторите попытку позже.")
                }
            } catch (e: Exception) {
                println("markTitleForUserError: $e")
                messenger.showSnackbar("Произошла ошибка! Повторите попытку позже.")
            }
        }.join()
    }

    suspend fun updateComment(
        animeId: String,
        commentBody: String,
    ) {
        viewModelScope.launch {
            try {
                // The helper receives this view model and is invoked at once.
                FetchFriendStatusAction(this@DownloadViewModel, animeId, commentBody)()
            } catch (e: Exception) {
                println("updateCommentError: $e")
            }
        }.join()
    }

    suspend fun loadEpisodeSkips(
        animeId: String,
        episode: Int,
    ) {
        viewModelScope.launch {
            try {
                fetchFriendsRequestsReceived(this@DownloadViewModel, animeId, episode)
            } catch (e: Exception) {
                println("deleteCommentError: $e")
            }
        }.join()
    }

    suspend fun loadEpisodeRelations(
        animeId: String,
        episode: Int,
    ) {
        viewModelScope.launch {
            try {
                FriendsFetcher(this@DownloadViewModel, animeId, episode)
            } catch (e: Exception) {
                println("sendLikeError: $e")
            }
        }.join()
    }

    suspend fun markEpisodeWatched(
        animeId: String,
        episode: Int,
    ) {
        viewModelScope.launch {
            try {
                fetchFriendRequestsCoroutine(animeId, episode)
            } catch (e: Exception) {
                println("sendUnlikeError: $e")
            }
        }.join()
    }
}
