/*
 * Holds a key-value pair of strings that HubErrorWithKeyAndValueSerializer reads and writes. On
 * decoding, it passes a mask of the fields it saw to the secondary constructor, which checks that
 * both are present.
 */
package syrarel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = HubErrorWithKeyAndValueSerializer::class)
public data class HubErrorWithKeyAndValue(
    val key: String,
    val value: String,
) {
    /**
     * Bit 0x1 marks key and 0x2 marks value. A mask of 0x1 (value absent) gives 0x1 and 0x3 = 0x1,
     * which differs from 0x3, so construction throws.
     */
    public constructor(seenMask: Int, key: String, value: String) : this(key, value) {
        // Every field is required.
        if (0x3 != (seenMask and 0x3)) {
            throwMissingFieldException(seenMask, 0x3, HubErrorWithKeyAndValueSerializer.descriptor)
        }
    }
}
