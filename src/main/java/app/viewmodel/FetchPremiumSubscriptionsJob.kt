/*
 * Fetches premium subscriptions and stores them as SuccessState in subscriptionState; on an
 * exception it only prints it and sets no error or retry state, so the flow keeps whatever value
 * it had.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * Выполняет тело корутинной лямбды fetchSubscriptionsListPremium.
 */
class FetchPremiumSubscriptionsJob(
    private val viewModel: UserReportsViewModel
) {
    suspend fun run() {
        try {

            val respponse = viewModel
                .subscriptionsServiceApi
                .getPremiumSubscriptions()

            viewModel
                .subscriptionState
                .value = SuccessState(
                    data = respponse
                )
        } catch (e: Exception) {
            println("fetchSubscriptionsListPremium: $e")
        }
    }
}
