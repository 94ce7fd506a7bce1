package app.api.events

import kotlinx.serialization.Serializable

/**
 * Body of POST events/auth/qr: the code the TV shows, the signed-in user's token and the options
 * part of the scanned link.
 */
@Serializable
data class QrAuthRequest(
    val code: String,
    val token: String,
    val options: String,
)
