/*
 * Sends the input text as a chat message in a coroutine on the view model's scope, then clears the
 * input without waiting for the send.
 */
package ui.message

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.viewmodel.PlayerViewModel
import app.viewmodel.SendChatMessage
import kotlinx.coroutines.launch

internal suspend fun sendAndClear(viewModel: PlayerViewModel, input: MutableState<String>) {
    // The text is captured before clearing, so the coroutine sends it rather than the empty
    // string.
    val message = input.value
    viewModel.viewModelScope.launch {
        SendChatMessage(viewModel, message)(this)
    }
    input.value = ""
}
