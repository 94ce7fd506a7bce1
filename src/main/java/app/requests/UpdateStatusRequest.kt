package app.requests

import kotlinx.serialization.Serializable

/**
 * Body of POST app2/users/update/status.
 */
@Serializable
data class UpdateStatusRequest(
    val status: String,
)
