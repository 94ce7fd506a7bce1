/*
 * Pairs a string key with a HubInfo value for HubInfoWithKeyAndValueSerializer.
 */
package syrarel

import kotlinx.serialization.Serializable

@Serializable(with = HubInfoWithKeyAndValueSerializer::class)
data class HubInfoWithKeyAndValue(
        val key: String,
        val value: HubInfo
)
