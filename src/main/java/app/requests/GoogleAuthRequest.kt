package app.requests

import kotlinx.serialization.Serializable

/**
 * Body of the Google login and signup calls: the account's e-mail.
 */
@Serializable
data class GoogleAuthRequest(
    val email: String,
)
