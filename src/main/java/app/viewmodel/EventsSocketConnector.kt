/*
 * Opens a WebSocket to the backend events endpoint and stores it on the owner view model, with
 * HubWebSocketListener handling its events. The current access token is read from the data store
 * and sent as a query parameter. Failures are logged and leave the previous socket value in place.
 */
package app.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import okhttp3.Request

class EventsSocketConnector(
    private val owner: MainViewModel,
) {
    suspend fun connect() {
        try {
            owner.webSocket = OkHttpClient()
                .newWebSocket(
                    request = Request.Builder()
                        .url(
                            url = "wss://${owner.actualBackendDomain.domain.replace("https://", "")}" +
                                    "events/ws/connect?authorization=Bearer ${owner.userDataStore.accessToken.first()}"
                        )
                        .build(),
                    listener = HubWebSocketListener(owner, 0)
                )
        } catch (ex: Exception) {
            Log.e("AuthUserViewModel", "connectToWebSocketError", ex)
        }
    }
}
