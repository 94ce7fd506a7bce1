/*
 * Holds app-wide session state for the main screen. Eagerly started stateIn flows mirror the user
 * store, settings, session and notifications DAO, so their value is current even with no
 * subscribers. The init block launches a token-printing job and an auth refresh check
 * concurrently. The suspend methods launch their helper in viewModelScope and join it, so callers
 * wait for the work while it still runs in, and is cancelled with, the view model's scope.
 * onCleared closes the WebSocket if one was set.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import app.api.HandleResponse.HandleUiState
import app.api.NotificationsApi
import app.api.ReportsApi
import app.api.UsersService
import app.backend.ActualBackendDomain
import app.data.repository.AppRepository
import app.storage.SettingsStore
import app.storage.UserStore
import coil3.ImageLoader
import com.google.firebase.messaging.FirebaseMessaging
import io.ktor.client.request.delete
import io.ktor.client.request.header
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.WebSocket

class MainViewModel(
    val context: Context,
    val actualBackendDomain: ActualBackendDomain,
    val userDataStore: UserStore,
    val sessionStore: AppRepository,
    val database: AppRepository,
    val usersServiceApi: UsersService,
    val reportsServiceApi: ReportsApi,
    val notificationsServiceApi: NotificationsApi,
    val imageLoader: ImageLoader,
    val firebaseMessaging: FirebaseMessaging,
    val settingsDataStore: SettingsStore
) : ViewModel() {
    /**
     * Null until assigned; onCleared closes it with the normal-closure code 1000 when it is
     * non-null.
     */
    var webSocket: WebSocket? = null

    /**
     * Decoding with this instance skips JSON keys the target class does not declare instead of
     * failing.
     */
    val json = Json { ignoreUnknownKeys = true }
    /**
     * The same ImageLoader instance as imageLoader, under a second name.
     */
    val eventBus: ImageLoader = imageLoader

    // -- States --
    val session = sessionStore.session.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val userId = userDataStore.ageFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val token = userDataStore.accessToken.stateIn(viewModelScope, SharingStarted.Eagerly, "")
    val refreshToken =
        userDataStore.refreshToken.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Null until the DAO delivers its first result, which tells observers apart from an empty
     * list.
     */
    val notifications = database.userNotificationsDao.getAll().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    val settings =
        settingsDataStore.actualDomainFlow.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Independent of the token flow above, which follows the user store; this one only changes
     * when something sets it.
     */
    val _token = MutableStateFlow<String?>(null)
    val tokenState = _token.asStateFlow()

    /**
     * Null until the user store has been read, then whether it holds both tokens; it follows the
     * stored tokens, so signing in or out flips it.
     */
    val isAuthorized = combine(userDataStore.accessToken, userDataStore.refreshToken) { access, refresh ->
        access != "" && refresh != ""
    }.stateIn<Boolean?>(viewModelScope, SharingStarted.Eagerly, null)

    val _loggedIn = MutableStateFlow(false)
    val loggedInState = _loggedIn.asStateFlow()

    val loadingFlow = MutableStateFlow(false)
    val loading = loadingFlow.asStateFlow()

    val _uiState = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val uiStateFlow = _uiState.asStateFlow()


    /**
     * The two coroutines run concurrently, so no order between the token print and the refresh
     * check is guaranteed.
     */
    init {
        viewModelScope.launch {
            printAccessTokenJob()
        }
        viewModelScope.launch {
            AuthRefreshChecker(this@MainViewModel).check()
        }
    }

    /**
     * Returns at once; the refresh runs in the launched coroutine, which receives the callback and
     * the optional snackbar host.
     */
    fun refreshSession(
        refreshToken: String,
        action: String,
        onSuccess: () -> Unit,
        messageSender: SnackbarHostState?
    ) {
        viewModelScope.launch {
            FetchReloadTokensJob(action, this@MainViewModel, refreshToken, onSuccess, messageSender)()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            refreshStateCheck()
        }
    }

    fun loadUserData() {
        viewModelScope.launch {
            LoadUserProfileCoroutine(this@MainViewModel)()
        }
    }

    /**
     * join suspends the caller until SyncTask finishes, but an exception from it goes to
     * viewModelScope's handling and is not rethrown here.
     */
    suspend fun waitForSync() {
        viewModelScope.launch {
            SyncTask(this@MainViewModel).run()
        }.join()
    }


    suspend fun fetchNotifications() {
        viewModelScope.launch {
            FetchNotificationsWork(this@MainViewModel).fetch()
        }.join()
    }

    suspend fun readNotifications() {
        viewModelScope.launch {
            ReadNotificationsWork(this@MainViewModel).read()
        }.join()
    }

    /**
     * viewModelScope is cancelled when the view model is cleared, so jobs still running from the
     * methods above stop as well.
     */
    override fun onCleared() {
        // Отключаемся от WebSocket при уничтожении ViewModel
        webSocket?.close(1000, "closing webSocket connection")
        println("close webSocket connection")
    }

    suspend fun logout(accessToken: String) {
        // The URL is plain string concatenation, so the domain value must end with a slash for the
        // path to join correctly; network errors propagate to the caller.
        reportsServiceApi.client.delete(actualBackendDomain.domain + "reports/fcm/logout") {
            header("Authorization", "Bearer $accessToken")
        }
    }
}
