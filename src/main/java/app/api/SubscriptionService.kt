/*
 * Fetches the premium subscription list with one GET that sends no token, appending the path to
 * config.domain and converting the body to a list.
 */
package app.api

import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import ru.brilador.subscriptions.GetSubscriptionsPremium

class SubscriptionService(
    private val config: ActualBackendDomain,
    private val httpClient: HttpClient
) {
    suspend fun getPremiumSubscriptions(): List<GetSubscriptionsPremium> {
        val response = httpClient.get(config.domain + "subscriptions/list/premium")
        return response.body()
    }
}
