@file:OptIn(InternalSerializationApi::class)

package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PostReloadTokenByRefreshSerializer::class)
data class PostReloadTokenByRefresh(
    val refreshToken: String?
) {
    // Used when decoding; seen0 holds a bit for every field that was present
    constructor(seen0: Int, refreshToken: String?) : this(refreshToken) {
        // Bit 0 is refreshToken. If it is clear, the key was absent, and this throws even though
        // null is allowed.
        if (1 != (seen0 and 1)) {
            throwMissingFieldException(seen0, 1, PostReloadTokenByRefreshSerializer.descriptor)
        }
    }

    companion object
}
