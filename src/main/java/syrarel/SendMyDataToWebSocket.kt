/*
 * Pairs a SendMyData value with a key, and the one-argument constructor fixes that key to
 * "send_my_data".
 */
package syrarel

import kotlinx.serialization.Serializable

@Serializable(with = SendMyDataToWebSocketSerializer::class)
public data class SendMyDataToWebSocket(
    val key: String,
    val value: SendMyData,
) {
    public constructor(value: SendMyData) : this("send_my_data", value)
}
