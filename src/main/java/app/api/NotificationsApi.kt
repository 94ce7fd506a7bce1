package app.api

import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import notifications.GetNotification

/**
 * Handles user notifications.
 */
class NotificationsApi(private val config: ActualBackendDomain, private val client: HttpClient) {

    /**
     * Retrieves the first page of notifications for the authenticated user.
     *
     * @param pageSize Number of items per page.
     * @param token Authentication token.
     *
     * @return [GetNotification] object containing the page content.
     */
    suspend fun getNotifications(pageSize: Int, token: String): GetNotification {
        return client.request {
            url("${config.domain}app2/notifications")
            header(HttpHeaders.Authorization, "Bearer $token")
            // The page is fixed at 0, so only the first page is ever fetched; pageSize sets how
            // many items it holds.
            parameter("page", 0)
            parameter("size", pageSize)
        }.body()
    }

    /**
     * Marks all notifications as read.
     *
     * @param token Authentication token.
     */
    suspend fun markAllRead(token: String) {
        // The response is discarded, so a failing status is ignored unless the client itself is
        // configured to throw on errors.
        client.request {
            url("${config.domain}app2/notifications/read/all")
            header(HttpHeaders.Authorization, "Bearer $token")
            method = HttpMethod.Put
        }
    }

}
