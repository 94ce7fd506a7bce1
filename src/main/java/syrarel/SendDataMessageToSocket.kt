/*
 * Wraps a SendChatMessage under a string key.
 */
package syrarel

import kotlinx.serialization.Serializable

@Serializable(with = SendDataMessageToSocketSerializer::class)
data class SendDataMessageToSocket(
        val key: String,
        val value: SendChatMessage
) {
    /**
     * Defaults key to "send_chat_message".
     */
    constructor(value: SendChatMessage) : this(key = "send_chat_message", value = value)
}
