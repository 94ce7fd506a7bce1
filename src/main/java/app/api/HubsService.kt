/*
 * Creates a hub by posting to the backend with the token as a Bearer header and no request body,
 * then decodes the reply into the creation result.
 */
package app.api

import app.api.hubs.PostCreateHub
import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post

class HubsService(private val config: ActualBackendDomain, private val client: HttpClient) {

    suspend fun createHub(token: String): PostCreateHub {
        val response = client.post(config.domain + "app2/hubs") {
            header("Authorization", "Bearer $token")
        }
        return response.body()
    }
}
