/*
 * Holds one notification whose five nullable fields NotificationContentSerializer decodes. The
 * serializer passes a bitmask of seen elements to the secondary constructor, which throws a
 * missing-field error unless all five bits are set.
 */
package notifications

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = NotificationContentSerializer::class)
data class NotificationContent(
    val id: String?,
    val createdDate: List<Int>?,
    val user: NotificationUser?,
    val text: String?,
    val read: Boolean?,
) {
    // Used by the serializer; every one of the 5 fields must have been read.
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        id: String?,
        createdDate: List<Int>?,
        user: NotificationUser?,
        text: String?,
        read: Boolean?,
    ) : this(id, createdDate, user, text, read) {
        // 0x1f sets bits 0 to 4. A notification lacking "read" gives seen 0x0f and is rejected.
        if (0x1f != (seen and 0x1f)) {
            throwMissingFieldException(seen, 0x1f, NotificationContentSerializer.descriptor)
        }
    }

    companion object {
        /**
         * Only index 1, createdDate, needs a list serializer, and it is created on first access.
         */
        val serializers = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) },
            null, null, null,
        )
    }
}
