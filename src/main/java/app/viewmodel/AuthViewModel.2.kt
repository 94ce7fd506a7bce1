package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import api.AuthApi
import api.MailApi
import app.storage.UserStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import responses.AuthResponse
import state.InfoSignal

class AuthViewModel(
    val userDataStore: UserStore,
    val authServiceApi: MailApi,
    private val usersServiceApi: AuthApi,
    val context: Context
) : ViewModel() {

    /**
     * Unknown fields in server responses are ignored instead of failing decoding.
     */
    val json: Json = Json { ignoreUnknownKeys = true }

    private val _scope by lazy {
        CoroutineScope(Dispatchers.Default)
    }

    private val messages by lazy {
        MutableSharedFlow<String>()
    }

    private val authStateFlow = MutableStateFlow<InfoSignal<AuthResponse>?>(null)
    val authState = authStateFlow.asStateFlow()

    private val userStateFlow: MutableStateFlow<AuthUser?> = MutableStateFlow(null)
    val userState: StateFlow<AuthUser?> = userStateFlow.asStateFlow()

    /**
     * Mutable and public so jobs like EmailPassAuthJob can write it; stays null until the first
     * attempt.
     */
    val commentStateFlow = MutableStateFlow<InfoSignal<AuthResponse>?>(null)
    val commentState = commentStateFlow.asStateFlow()
}
