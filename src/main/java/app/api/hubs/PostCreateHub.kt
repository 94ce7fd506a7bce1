package app.api.hubs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A watch-together hub just created: its id and the key its WebSocket messages carry.
 */
@Serializable
data class PostCreateHub(
    @SerialName("id") val hubId: String,
    val key: String,
)
