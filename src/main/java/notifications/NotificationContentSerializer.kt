// The plugin descriptor and primitive serializers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package notifications

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException

/**
 * Maps NotificationContent to five elements. Each index must agree across the descriptor,
 * childSerializers, deserialize, serialize and the constructor's parameter order.
 */
@OptIn(InternalSerializationApi::class)
object NotificationContentSerializer : GeneratedSerializer<NotificationContent> {
    /**
     * All five elements are marked not optional. user is a nested structure handled by
     * NotificationUserSerializer.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.NotificationsService.NotificationContent",
            this, 5).apply {
            addElement("id", false)
            addElement("createdDate", false)
            addElement("user", false)
            addElement("text", false)
            addElement("read", false)
        }

    /**
     * Nullable wrappers match the nullable properties. Index 1 reads the lazy integer-list
     * serializer from the companion.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        NotificationContent.serializers[1]?.value!!.nullable,
        NotificationUserSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer.nullable,
    )

    /**
     * Collects elements in any order into locals and marks each index found in flagBit. The
     * missing-key check is left to the constructor it calls at the end.
     */
    override fun deserialize(decoder: Decoder): NotificationContent {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        var id: String? = null
        var createdDate: List<Int>? = null
        var user: NotificationUser? = null
        var text: String? = null
        var read: Boolean? = null

        var flagBit = 0
        var index: Int

        var loopFlag = true
        while (loopFlag) {
            // -1 means no elements remain. Any index outside 0 to 4 throws UnknownFieldException.
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> loopFlag = false
                0 -> {
                    id = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, id)
                    flagBit = flagBit or (0x00000001 shl 0)
                }
                1 -> {
                    // createdDate is decoded as a nested list of integers. A null here still
                    // counts as present and sets bit 1.
                    createdDate = composite.decodeNullableSerializableElement(descriptor, 1,
                        NotificationContent.serializers[1]?.value!!, createdDate)
                    flagBit = flagBit or (0x00000001 shl 1)
                }
                2 -> {
                    // Delegates the nested user object to NotificationUserSerializer, which reads
                    // that object completely before this loop continues.
                    user = composite.decodeNullableSerializableElement(descriptor, 2,
                        NotificationUserSerializer, user)
                    flagBit = flagBit or (0x00000001 shl 2)
                }
                3 -> {
                    text = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, text)
                    flagBit = flagBit or (0x00000001 shl 3)
                }
                4 -> {
                    read = composite.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer, read)
                    flagBit = flagBit or (0x00000001 shl 4)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Must follow the loop so the decoder leaves this object. The constructor then receives a
        // mask such as 0x17 when only "text" (bit 3) was missing, and throws.
        composite.endStructure(descriptor)
        return NotificationContent(
            flagBit,
            id,
            createdDate,
            user,
            text,
            read
        )
    }

    /**
     * Writes the five elements in index order, nulls included, with the nested user written
     * through NotificationUserSerializer.
     */
    override fun serialize(encoder: Encoder, value: NotificationContent) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.id)
        composite.encodeNullableSerializableElement(descriptor, 1,
            NotificationContent.serializers[1]?.value!!, value.createdDate)
        composite.encodeNullableSerializableElement(descriptor, 2, NotificationUserSerializer,
            value.user)
        composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.text)
        composite.encodeNullableSerializableElement(descriptor, 4, BooleanSerializer, value.read)
        composite.endStructure(descriptor)
    }
}
