/*
 * A ViewModel that runs every sign-in method and exposes the outcome through state flows. Each
 * public login or fetch method launches a separate job object in viewModelScope and hands it this
 * repository, so the jobs read the injected APIs, store and context from here and write their
 * results into the mutable flows. The read-only views of those flows are what the UI collects. The
 * Google and Yandex clients are built lazily on first use, so a method that never needs them never
 * creates them.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import app.api.AuthApi
import app.api.HandleResponse.HandleUiState as UiState
import app.api.UsersService
import app.auth.response.GetTokens as AuthResponse
import app.coroutines.machine.SignInHelper
import app.storage.UserStore
import com.yandex.authsdk.YandexAuthSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class AuthRepository(
    val userDataStore: UserStore,
    val authServiceApi: AuthApi,
    val usersServiceApi: UsersService,
    val context: Context
) : ViewModel() {

    /**
     * Unknown fields in server responses are ignored instead of failing decoding.
     */
    val json: Json = Json { ignoreUnknownKeys = true }

    /**
     * A separate scope on the Default dispatcher, created on first access; unlike viewModelScope
     * it is not cancelled when the ViewModel is cleared.
     */
    private val _scope by lazy {
        CoroutineScope(Dispatchers.Default)
    }

    /**
     * Created on first access; MutableSharedFlow() keeps no replay, so a message emitted with no
     * collector is not kept for later ones.
     */
    private val messages by lazy {
        MutableSharedFlow<String>()
    }

    /**
     * Null until the first sign-in attempt writes a state, so the UI can tell "not tried yet"
     * apart from loading, success and error.
     */
    val authStateFlow = MutableStateFlow<UiState<AuthResponse>?>(null)
    val authState = authStateFlow.asStateFlow()

    /**
     * Mutable so the jobs can write it; the UI collects the read-only userState, which is null
     * until the first write.
     */
    val userStateFlow: MutableStateFlow<UiState<String>?> = MutableStateFlow(null)
    val userState: StateFlow<UiState<String>?> = userStateFlow.asStateFlow()

    /**
     * Mutable and public so jobs like EmailPassAuthJob can write it; stays null until the first
     * attempt.
     */
    val commentStateFlow = MutableStateFlow<UiState<AuthResponse>?>(null)
    val commentState = commentStateFlow.asStateFlow()

    /**
     * The Google and Yandex sign-in clients, built on first use.
     */
    val googleAuthService: Lazy<SignInHelper> = lazy { ServiceFactory(this, 0).invoke() as SignInHelper }
    /**
     * Built on first access by ServiceFactory with selector 1 and cast to YandexAuthSdk, the same
     * way selector 0 yields the Google helper.
     */
    val loginState: Lazy<YandexAuthSdk> = lazy { ServiceFactory(this, 1).invoke() as YandexAuthSdk }

    /**
     * Each login method launches in viewModelScope and returns the Job, so a caller can cancel or
     * join it, and the work is cancelled when the ViewModel is cleared.
     */
    fun loginWithGoogle(email: String, onSuccess: () -> Unit, messenger: SnackbarHostState?): Job =
        viewModelScope.launch { GoogleSignInErrorJob(this@AuthRepository, email, onSuccess, messenger)() }

    fun loginWithYandex(token: String, onSuccess: () -> Unit, messenger: SnackbarHostState?): Job =
        viewModelScope.launch { YandexAuthContinuation(this@AuthRepository, token, onSuccess, messenger).run() }

    /**
     * The captcha token travels with the email and password to EmailPassAuthJob, which writes its
     * outcome to commentStateFlow.
     */
    fun loginWithPassword(email: String, password: String, captchaToken: String): Job =
        viewModelScope.launch { EmailPassAuthJob(this@AuthRepository, email, password, captchaToken)() }

    /**
     * Asks for a code to be sent to the email; loginWithEmailCode must follow it with the code
     * received.
     */
    fun fetchEmailCode(email: String): Job =
        viewModelScope.launch { FetchEmailCodeContinuation(this@AuthRepository, email).run() }

    /**
     * Completes the email code sign-in started by fetchEmailCode; only the code is passed here.
     */
    fun loginWithEmailCode(code: String): Job =
        viewModelScope.launch { PostEmailAuthLambda(this@AuthRepository, code)() }
}
