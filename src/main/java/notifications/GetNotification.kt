/*
 * Holds one page of notifications that GetNotificationSerializer reads and writes. The serializer
 * collects fields into locals and builds the value through the secondary constructor, passing a
 * bitmask of the fields it saw. Every property is nullable, yet each key is still required.
 */
package notifications

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import api.serializers.Pageable
import api.serializers.SortState

@Serializable(with = GetNotificationSerializer::class)
data class GetNotification(
    val content: List<NotificationContent>?,
    val pageable: Pageable?,
    val totalPages: Int?,
    val totalElements: Int?,
    val last: Boolean?,
    val size: Int?,
    val number: Int?,
    val sort: SortState?,
    val numberOfElements: Int?,
    val first: Boolean?,
    val empty: Boolean?,
) {
    // Used by the serializer; every one of the 11 fields must have been read.
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        content: List<NotificationContent>?,
        pageable: Pageable?,
        totalPages: Int?,
        totalElements: Int?,
        last: Boolean?,
        size: Int?,
        number: Int?,
        sort: SortState?,
        numberOfElements: Int?,
        first: Boolean?,
        empty: Boolean?,
    ) : this(content, pageable, totalPages, totalElements, last, size, number, sort, numberOfElements, first, empty) {
        // 0x7ff sets bits 0 to 10, one per element in descriptor order. If only "empty" (bit 10)
        // was absent, seen is 0x3ff, the masks differ and decoding fails.
        if (0x7ff != (seen and 0x7ff)) {
            throwMissingFieldException(seen, 0x7ff, GetNotificationSerializer.descriptor)
        }
    }

    companion object {
        /**
         * Index 0 holds the list serializer for content, built on first access. The other ten
         * slots are null because their serializers are named directly.
         */
        val serializers = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NotificationContentSerializer) },
            null, null, null, null, null, null, null, null, null, null,
        )
    }
}
