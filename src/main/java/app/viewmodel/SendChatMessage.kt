package app.viewmodel

import android.util.Log
import app.api.HandleResponse.HandleUiState
import app.api.Models.HubsService.PostCreateHub
import app.syrarel.SendChatMessage as ChatMessageModel
import syrarel.SendDataMessageToSocket
import kotlinx.coroutines.CoroutineScope

class SendChatMessage(
    private val viewModel: SyraRelPlayerViewModel,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // Any failure here is only logged, and the caller gets no result.
        try {
            // Once a hub has been created, its key is the room id. Otherwise backendDomainState
            // must hold a String, and a non-String value throws, which is caught below.
            val roomUuid =
                if (viewModel.playerState.value is HandleUiState.Success<*>) (viewModel.playerState.value as HandleUiState.Success<PostCreateHub>).value.key
                else viewModel.backendDomainState.value as String

            val sendMessageToChat =
                SendDataMessageToSocket(ChatMessageModel(roomUuid, message))

            val jsonString = json.encodeToString(SendDataMessageToSocket.serializer(), sendMessageToChat)

            // A null socket means nothing is sent and nothing is logged.
            viewModel.webSocket?.send(jsonString)

        } catch (throwable: Exception) {
            Log.e("SyraRelPlayerViewModel", "sendMessageToChatError", throwable)
        }
    }
}
