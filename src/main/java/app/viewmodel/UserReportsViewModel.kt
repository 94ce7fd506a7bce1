package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ReportsApi
import app.api.SubscriptionService
import app.api.TextApi
import app.config.RemoteConfig
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.storage.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UserReportsViewModel(
    private val reportsServiceApi: ReportsApi,
    private val iServiceApi: TextApi,
    private val subscriptionsServiceApi: SubscriptionService,
    remoteConfig: RemoteConfig,
    private val settingsDataStore: SettingsStore
) : ViewModel() {
    val remoteConfig = remoteConfig

    private val reportsState = MutableStateFlow<UiState<ReportsViewModel.Reports?>>(EmptyValue)
    val reportsFlow = reportsState.asStateFlow()

    /**
     * Starts as true, so anything reading premiumFlow treats the user as premium until a later
     * value is set.
     */
    private val premiumState = MutableStateFlow(true)
    val premiumFlow = premiumState.asStateFlow()

    private val subscriptionState = MutableStateFlow<UiState<List<Subscription.SubItem>>>(EmptyValue)
    val subscriptionFlow = subscriptionState.asStateFlow()

    init {
        // Loading starts as soon as the view model is created, without waiting for a collector.
        viewModelScope.launch(block = ReportsInitBlock(this))
    }

    /**
     * Suspends the caller until the launched block finishes. The work still runs in
     * viewModelScope, so it is cancelled with the view model.
     */
    suspend fun await() {
        viewModelScope
            .launch(block = AwaitReportsBlock(this))
            .join()
    }
}
