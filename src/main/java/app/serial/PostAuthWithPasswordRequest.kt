/*
 * Holds a login request made of a non-null code plus a nullable username and password, serialized
 * through PostAuthWithPasswordRequestSerializer.
 */
@file:OptIn(InternalSerializationApi::class)

package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PostAuthWithPasswordRequestSerializer::class)
data class PostAuthWithPasswordRequest(
    val code: String,
    val username: String?,
    val password: String?
) {
    // Used when decoding; seen0 holds a bit for every field that was present
    constructor(seen0: Int, code: String, username: String?, password: String?) : this(code, username, password) {
        // All three bits are required. With code and password but no username, seen0 is 5, and 5
        // and 7 gives 5, not 7, so decoding fails.
        if (7 != (seen0 and 7)) {
            throwMissingFieldException(seen0, 7, PostAuthWithPasswordRequestSerializer.descriptor)
        }
    }

    companion object
}
