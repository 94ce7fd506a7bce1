/*
 * Links a badge to a note and dates, all nullable, and adds a mask constructor used by
 * UserBadgesSerializer.
 */
package api.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = UserBadgesSerializer::class)
public data class UserBadges(
    val id: String?,
    val createdDate: String?,
    val note: String?,

    val badge: UserBadge?,
) {
    // Built by the serializer; every element must have been read
    @OptIn(InternalSerializationApi::class)
    internal constructor(
        seen: Int,
        id: String?,
        createdDate: String?,
        note: String?,
        badge: UserBadge?,
    ) : this(id, createdDate, note, badge) {
        // Requires the low four bits, one per element. A missing badge key gives a mask of 7, and
        // the constructor throws.
        if (15 != (seen and 0xf)) {
            throwMissingFieldException(seen, 15, UserBadgesSerializer.descriptor)
        }
    }
}
