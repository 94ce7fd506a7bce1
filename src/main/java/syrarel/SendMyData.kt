/*
 * Pairs a string key with WatchData under the element name watch_data.
 */
package syrarel

import kotlinx.serialization.Serializable

@Serializable(with = SendMyDataSerializer::class)
data class SendMyData(
        val key: String,
        val watch_data: WatchData
)
