/*
 * Stores the payment domain from remote config in settings when the value is non-empty. An empty
 * value leaves the stored one unchanged, and exceptions are only logged.
 */
package app.viewmodel

import android.util.Log

suspend fun UserReportsViewModel.fetchPaymentDomain() {
    try {
        val remoteDomain =
            remoteConfig.getValue("check_payment_domain")
        Log.d("ApiViewModel", "getActualPaymentDomain: " + remoteDomain.asString())
        if (!(remoteDomain.asString() == "")) {
            settingsDataStore.savePaymentDomain(remoteDomain.asString())
        }
    } catch (exception: Exception) {
        Log.e("ApiViewModel", "getActualPaymentDomainError", exception)
    }
}
