/*
 * Data model with a plugin-made serializer; its date list elements use contextual serializers.
 */
package api.serializers

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class Subscription(
    val id: String,
    val startDate: List<@Contextual Any?>?,
    val endDate: List<@Contextual Any?>?,
)
