/*
 * Holds one badge's fields, all nullable, and adds a constructor for UserBadgeSerializer that
 * takes a bit mask of the elements read.
 */
package api.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = UserBadgeSerializer::class)
public data class UserBadge(
    val id: String?,
    val createdDate: String?,
    val title: String?,
    val description: String?,

    val emoji: String?,

    val color: String?,

    val background: String?,
) {
    // Built by the serializer; every element must have been read
    @OptIn(InternalSerializationApi::class)
    internal constructor(
        seen: Int,
        id: String?,
        createdDate: String?,
        title: String?,
        description: String?,
        emoji: String?,
        color: String?,
        background: String?,
    ) : this(id, createdDate, title, description, emoji, color, background) {
        // 0x7f is seven set bits, one per element. If only indexes 0 to 5 were seen, the mask is
        // 63 and a missing-field exception is thrown.
        if (0x7f != (seen and 0x7f)) {
            throwMissingFieldException(seen, 0x7f, UserBadgeSerializer.descriptor)
        }
    }
}
