/*
 * Carries a nullable redirect and email pair, and offers a one-argument constructor for callers
 * that supply only an email.
 */
@file:OptIn(InternalSerializationApi::class)

package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PostEmailRequestSerializer::class)
data class PostEmailRequest(
    val redirect: String?,
    val email: String?
) {
    /**
     * redirect becomes an empty string here, not null.
     */
    constructor(email: String?) : this("", email)

    // Used when decoding; seen0 holds a bit for every field that was present
    constructor(seen0: Int, redirect: String?, email: String?) : this(redirect, email) {
        // Receiving email alone gives seen0 = 2, and 2 and 3 gives 2, so it throws.
        if (3 != (seen0 and 3)) {
            throwMissingFieldException(seen0, 3, PostEmailRequestSerializer.descriptor)
        }
    }

    companion object
}
