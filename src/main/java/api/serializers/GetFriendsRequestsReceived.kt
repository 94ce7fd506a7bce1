package api.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Only id is non-null; it is read as a plain string, so a null id is rejected while decoding.
 */
@Serializable(with = GetFriendsRequestsReceivedSerializer::class)
public data class GetFriendsRequestsReceived(
    val id: String,
    val createdDate: String?,
    val status: String?,

    val sender: FriendUser?,
    val receiver: FriendUser?,
) {
    // Built by the serializer; every element must have been read
    @OptIn(InternalSerializationApi::class)
    internal constructor(
        seen: Int,
        id: String?,
        createdDate: String?,
        status: String?,
        sender: FriendUser?,
        receiver: FriendUser?,
    ) : this(
        // The mask is checked before id is used, so a missing id is reported as a missing field
        kotlin.run {
            if (31 != (seen and 31)) {
                throwMissingFieldException(seen, 31, GetFriendsRequestsReceivedSerializer.descriptor)
            }
            // Cannot fail here: bit 0 is set only after decodeStringElement returned a non-null
            // String.
            id!!
        },
        createdDate,
        status,
        sender,
        receiver,
    )
}
