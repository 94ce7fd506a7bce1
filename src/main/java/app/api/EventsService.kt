package app.api

import app.api.events.QrAuthRequest
import app.backend.ActualBackendDomain
import app.user.GetIsUserOnline
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

class EventsService(private val config: ActualBackendDomain, private val client: HttpClient) {

    suspend fun checkOnline(username: String): GetIsUserOnline {
        val response = client.get(config.domain + "events/checkonline") {
            parameter("username", username)
        }
        return response.body()
    }

    /**
     * A null body is still sent with setBody, and the response itself is returned so the caller
     * reads status and content.
     */
    suspend fun requestQrAuth(body: QrAuthRequest?): HttpResponse {
        val response = client.post(config.domain + "events/auth/qr") {
            setBody(body)
        }

        return response.body()
    }

}
