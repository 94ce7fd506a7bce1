package syrarel

import kotlinx.serialization.Serializable

/**
 * Outer key plus a SendMyData carrying its own key.
 */
@Serializable(with = SendMyDataToWebSocketSerializer::class)
data class SendMyDataToWebSocket(
        val key: String,
        val value: SendMyData
)
