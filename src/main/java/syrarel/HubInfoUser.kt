/*
 * Describes one hub user: a name, an integer update time and nested WatchData, with wire names set
 * by @SerialName. HubInfoUserSerializer decodes into a nullable WatchData and passes it, with its
 * field mask, to the secondary constructor. That constructor checks the mask before forcing the
 * value non-null. toString prints the wire names instead of the Kotlin property names.
 */
package syrarel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = HubInfoUserSerializer::class)
public data class HubInfoUser(
    val username: String,
    @SerialName("updated_at")
    val updatedAt: Int,
    @SerialName("watch_data")
    val watchData: WatchData,
) {
    /**
     * Bits are 0x1 for username, 0x2 for updated_at and 0x4 for watch_data. If watch_data is
     * absent, the mask is 0x3, so the missing-field exception is thrown and the !! is never
     * reached.
     */
    public constructor(
        seenMask: Int,
        username: String,
        updatedAt: Int,
        watchData: WatchData?,
    ) : this(
        username,
        updatedAt,
        // Every field is required; a missing one is reported before the watch data is dereferenced.
        watchData.also {
            if (0x7 != (seenMask and 0x7)) {
                throwMissingFieldException(seenMask, 0x7, HubInfoUserSerializer.descriptor)
            }
        }!!,
    )

    override fun toString(): String =
        "HubInfoUser(username=$username, updated_at=$updatedAt, watch_data=$watchData)"
}
