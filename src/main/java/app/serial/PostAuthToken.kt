@file:OptIn(InternalSerializationApi::class)

package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PostAuthTokenSerializer::class)
data class PostAuthToken(
    val token: String?
) {
    // Used when decoding; seen0 holds a bit for every field that was present
    constructor(seen0: Int, token: String?) : this(token) {
        // Bit 0 stands for "token". A mask of 0 means the field was absent, and that is an error
        // even though the type allows null.
        if (1 != (seen0 and 1)) {
            throwMissingFieldException(seen0, 1, PostAuthTokenSerializer.descriptor)
        }
    }

    companion object
}
