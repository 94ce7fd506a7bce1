package app.viewmodel

import android.util.Log

suspend fun UserReportsViewModel.fetchPaymentDomain() {
    try {
        val remoteDomain =
            remoteConfig.values.getValue("check_payment_domain")
        Log.d("ApiViewModel", "getActualPaymentDomain: " + remoteDomain.asString())
        // An empty remote value keeps the saved payment domain; any failure is logged and ignored.
        if (!(remoteDomain.asString() == "")) {
            settingsStore.context.getSettingsDataStore()
                .edit(paymentDomainEdit(remoteDomain.asString()))
        }
    } catch (exception: Exception) {
        Log.e("ApiViewModel", "getActualPaymentDomainError", exception)
    }
}
