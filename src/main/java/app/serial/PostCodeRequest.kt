@file:OptIn(InternalSerializationApi::class)

package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PostCodeRequestSerializer::class)
data class PostCodeRequest(
    val code: String?
) {
    // Used when decoding; seen0 holds a bit for every field that was present
    constructor(seen0: Int, code: String?) : this(code) {
        // Bit 0 is "code". An explicit null passes; an absent key does not.
        if (1 != (seen0 and 1)) {
            throwMissingFieldException(seen0, 1, PostCodeRequestSerializer.descriptor)
        }
    }

    companion object
}
