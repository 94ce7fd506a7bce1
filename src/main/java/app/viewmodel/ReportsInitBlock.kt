/*
 * Launch block that starts Remote Config setup when it runs.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Fetches Remote Config; when the fetch completes, successfully or not, the fetched values are
 * activated and the domains are read from them again.
 */
class ReportsInitBlock(private val viewModel: UserReportsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The completion listener is not a suspend context, so the follow-up work is launched in
        // viewModelScope.
        viewModel.remoteConfig.fetch().addOnCompleteListener {
            viewModel.viewModelScope.launch {
                // Activation is awaited before any domain is read, so the fetch* calls below see
                // the values just fetched rather than the previous ones.
                viewModel.remoteConfig.activate().await()
                viewModel.fetchActualDomain()
                viewModel.fetchActualBackendDomains()
                viewModel.fetchPaymentDomain()
                // Runs after the three domain reads.
                viewModel.checkVersion()
            }
        }
    }
}
