/*
 * Describes a hub by key and owner, with the list of its users, and is serialized by
 * HubInfoSerializer. The companion caches the list serializer that the serializer reads by element
 * index. The secondary constructor receives the decoder's field mask and rejects any object
 * missing one of the three fields.
 */
package syrarel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = HubInfoSerializer::class)
public data class HubInfo(
    val key: String,
    val owner: String,
    val users: List<HubInfoUser>,
) {
    /**
     * Bits are 0x1 for key, 0x2 for owner and 0x4 for users. Omitting users gives a mask of 0x3,
     * and 0x3 and 0x7 differs from 0x7, so construction throws.
     */
    public constructor(
        seenMask: Int,
        key: String,
        owner: String,
        users: List<HubInfoUser>,
    ) : this(key, owner, users) {
        // Every field is required.
        if (0x7 != (seenMask and 0x7)) {
            throwMissingFieldException(seenMask, 0x7, HubInfoSerializer.descriptor)
        }
    }

    /**
     * PUBLICATION lets racing threads each build the serializer, but only one result is stored and
     * then returned by every later read.
     */
    public companion object {
        // Child serializers by element index, built on first use; only "users" needs one.
        public val serializers: Array<Lazy<KSerializer<List<HubInfoUser>>>?> =
            arrayOf(
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(HubInfoUserSerializer) },
            )
    }
}
