package app.api

import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

/**
 * Handles text-related backend requests.
 */
class TextApi(private val config: ActualBackendDomain, private val client: HttpClient) {

    /**
     * Retrieves the text from the backend.
     *
     * @return The text as a string.
     */
    suspend fun getText(): String {
        // The URL is built by plain concatenation, so config.domain must end with a slash; no
        // method is set, so Ktor sends the default GET.
        return client.request { url("${config.domain}i") }.body()
    }

    /**
     * Retrieves the same endpoint as an HTTP response.
     *
     * @return The raw [HttpResponse] object.
     */
    suspend fun getHttpResponse(): HttpResponse {
        // Same GET as getText; asking body() for HttpResponse hands back the response itself,
        // leaving status and headers for the caller to read.
        return client.request { url("${config.domain}i") }.body()
    }

}
