/*
 * Reads a comma-separated list of backend domains from remote config. When a probe request to the
 * current backend fails, it saves the first listed domain that differs from the current one.
 */
package app.viewmodel

import android.util.Log
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first

suspend fun UserReportsViewModel.fetchActualBackendDomains() {
    try {
        val remoteDomains =
            remoteConfig.getValue("check_backend_domains")
        Log.d("ApiViewModel", "getActualBackendDomains: " + remoteDomains.asString())
        if (remoteDomains.asString() == "") {
            return
        }
        // Entries are trimmed, so "a.com, b.com" becomes ["a.com", "b.com"].
        val parsed = remoteDomains.asString().split(",").map { it.trim() }.toTypedArray()
        val currentDomain = settingsDataStore.backendDomainFlow.first()
        // If the probe succeeds, the current domain is kept and nothing is saved.
        if (iServiceApi.getHttpResponse().status.isSuccess()) {
            return
        }
        // The current backend is unreachable: switch to the first configured domain that differs from it.
        val nextDomain = parsed.firstOrNull { it != currentDomain }!!
        settingsDataStore.saveBackendDomain(nextDomain)
    } catch (exception: Exception) {
        Log.e("ApiViewModel", "getActualDomainsError", exception)
    }
}
