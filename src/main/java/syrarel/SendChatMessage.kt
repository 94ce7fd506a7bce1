/*
 * Carries a hub key and a message text for SendChatMessageSerializer.
 */
package syrarel

import kotlinx.serialization.Serializable

@Serializable(with = SendChatMessageSerializer::class)
data class SendChatMessage(
        val hub_key: String,
        val text: String
)
