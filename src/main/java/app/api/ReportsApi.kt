package app.api

import app.anime.source.ReportRequest
import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Handles reporting and FCM (Push Notification) token registration.
 */
class ReportsApi(private val config: ActualBackendDomain, val client: HttpClient) {

    /**
     * Sends a report about a specific issue.
     *
     * @param token Authentication token.
     * @param report The report details.
     */
    suspend fun sendReport(token: String, report: ReportRequest) {
        client.request {
            // The path keeps its trailing slash; the backend may treat "reports" and "reports/" as
            // different routes.
            url("${config.domain}reports/")
            header(HttpHeaders.Authorization, "Bearer $token")
            contentType(ContentType.Application.Json)
            setBody(report)
            method = HttpMethod.Post
        }
    }

    /**
     * Registers a device token (FCM) for push notifications.
     *
     * @param token Authentication token.
     * @param fcmToken The Firebase Cloud Messaging token.
     */
    suspend fun registerFcmToken(token: String, fcmToken: String) {
        // As with sendReport, the response is dropped; success is assumed whenever no exception is
        // thrown.
        client.request {
            // The FCM token goes into the path as-is, so it must be usable as a single path
            // segment.
            url("${config.domain}reports/fcm/register/$fcmToken")
            header(HttpHeaders.Authorization, "Bearer $token")
            method = HttpMethod.Put
        }
    }

}
