package app.viewmodel

/**
 * Выполняет тело корутинной лямбды fetchSubscriptionsListPremium.
 */
class FetchPremiumSubscriptionsJob(
    private val viewModel: UserReportsViewModel
) {
    /**
     * Only success updates subscriptionState; on exception the previous value stays and the error
     * is just printed.
     */
    suspend fun run() {
        try {

            val respponse = viewModel
                .subscriptionsService
                .getPremiumSubscriptions()

            viewModel
                .subscriptionState
                .value = SuccessState(
                    response = respponse
                )
        } catch (e: Exception) {
            println("fetchSubscriptionsListPremium: $e")
        }
    }
}
