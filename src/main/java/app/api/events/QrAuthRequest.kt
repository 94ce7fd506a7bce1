package app.api.events

import kotlinx.serialization.Serializable

/**
 * Body of POST events/auth/qr: the signed-in user's access token (code) and refresh token (token),
 * and the scanned link's part after its first '/', the TV's code (options).
 */
@Serializable
data class QrAuthRequest(
    val code: String,
    val token: String,
    val options: String,
)
