/*
 * Sends a chat message to the current room over the player's WebSocket. It resolves the room id,
 * wraps the text in a SendDataMessageToSocket envelope, encodes it with the shared AppJson
 * configuration and sends the string. Exceptions are only logged, and no UI state is changed on
 * failure.
 */
package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState
import app.api.hubs.PostCreateHub
import syrarel.SendChatMessage as ChatMessageModel
import syrarel.SendDataMessageToSocket
import kotlinx.coroutines.CoroutineScope

class SendChatMessage(
    private val viewModel: PlayerViewModel,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        try {
            // Once a hub has been created, its key is the room id. Otherwise the hub id joined
            // through the invite is.
            val roomUuid =
                if (viewModel.userState.value is HandleUiState.Success<*>) (viewModel.userState.value as HandleUiState.Success<PostCreateHub>).data.key
                else viewModel.hubId.value

            val sendMessageToChat =
                SendDataMessageToSocket(ChatMessageModel(roomUuid, message))

            // The serializer is passed explicitly, so encoding goes through the envelope type's
            // generated serializer.
            val jsonString = AppJson.json.encodeToString(SendDataMessageToSocket.serializer(), sendMessageToChat)

            // When webSocket is null the safe call skips sending, and nothing reports that the
            // message was lost.
            viewModel.webSocket?.send(jsonString)

        } catch (throwable: Exception) {
            Log.e("SyraRelPlayerViewModel", "sendMessageToChatError", throwable)
        }
    }
}
