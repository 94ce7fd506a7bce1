/*
 * Pairs a string key with a HubMessage value for HubMessageWithKeyAndValueSerializer.
 */
package syrarel

import kotlinx.serialization.Serializable

@Serializable(with = HubMessageWithKeyAndValueSerializer::class)
data class HubMessageWithKeyAndValue(
        val key: String,
        val value: HubMessage
)
