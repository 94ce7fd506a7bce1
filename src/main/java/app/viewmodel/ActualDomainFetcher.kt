/*
 * Copies the remote config value for the actual domain into settings storage. An empty value is
 * skipped so the stored domain is kept, and any failure is only logged.
 */
package app.viewmodel

import android.util.Log

suspend fun UserReportsViewModel.fetchActualDomain() {
    try {
        val remoteDomain =
            remoteConfig.getValue("check_domain")
        Log.d("ApiViewModel", "getActualDomain: " + remoteDomain.asString())
        if (!(remoteDomain.asString() == "")) {
            settingsDataStore.saveActualDomain(remoteDomain.asString())
        }
    } catch (exception: Exception) {
        Log.e("ApiViewModel", "getActualDomainError", exception)
    }
}
