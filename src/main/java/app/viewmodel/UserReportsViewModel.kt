/*
 * Backs the reports and subscription screens. It starts ReportsInitBlock as soon as it is created
 * and exposes report text, a premium flag and premium subscriptions as state flows. It also
 * decides whether the outdated-version alert shows. Most work runs in job objects that receive
 * this model and are launched in viewModelScope.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ReportsApi
import app.api.SubscriptionService
import app.api.TextApi
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import app.api.HandleResponse.HandleUiState as UiState
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.storage.SettingsStore
import ru.brilador.subscriptions.GetSubscriptionsPremium
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UserReportsViewModel(
    val reportsServiceApi: ReportsApi,
    val iServiceApi: TextApi,
    val subscriptionsServiceApi: SubscriptionService,
    remoteConfig: RemoteConfig,
    val settingsDataStore: SettingsStore
) : ViewModel() {
    val remoteConfig = remoteConfig

    val reportsState = MutableStateFlow<UiState<String?>>(EmptyValue)
    val reportsFlow = reportsState.asStateFlow()

    private val premiumState = MutableStateFlow(true)
    val premiumFlow = premiumState.asStateFlow()

    val subscriptionState = MutableStateFlow<UiState<List<GetSubscriptionsPremium>>>(EmptyValue)
    val subscriptionFlow = subscriptionState.asStateFlow()

    /**
     * Whether the outdated-version alert is shown: set once Remote Config is activated, from its
     * check_version flag, unless the show_version_alert_dialog setting is off.
     */
    val showModal = MutableStateFlow(false)

    suspend fun checkVersion() {
        // Both values must be true. For example, check_version true with the setting off gives
        // false. first() reads the setting once, so later changes do not update showModal until
        // this runs again.
        showModal.value = remoteConfig.getBoolean("check_version") && settingsDataStore.showVersionAlertDialogFlow.first()
    }

    /**
     * The client's self-report at start: author and message go to POST reports/ under the token.
     */
    suspend fun SelfApi(token: String, author: String, message: String) {
        FetchReportJob(this, token, author, message).run()
    }

    init {
        // Runs when the model is constructed, so the init work starts before any screen calls in.
        viewModelScope.launch(block = ReportsInitBlock(this))
    }

    suspend fun getUserLocationInfo() {
        // join makes the caller wait while the job still runs in viewModelScope.
        viewModelScope
            .launch(block = GetUserLocationInfo(this))
            .join()
    }

    fun fetchPremiumSubscriptions() {
        // Returns at once, and the caller is not told when the job finishes.
        viewModelScope.launch {
            FetchPremiumSubscriptionsJob(this@UserReportsViewModel).run()
        }
    }
}
