// The plugin descriptor and primitive serializers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package notifications

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import api.serializers.Pageable
import api.serializers.PageableSerializer
import api.serializers.SortSerializer
import api.serializers.SortState

/**
 * Maps GetNotification to an eleven-element structure. The descriptor, childSerializers, the when
 * branches and the serialize calls all use the same index for each field, so adding or reordering
 * a field means changing all of them and the constructor's parameter order together.
 */
@OptIn(InternalSerializationApi::class)
object GetNotificationSerializer : GeneratedSerializer<GetNotification> {
    /**
     * Element names are the keys a format such as JSON sees, and their order here sets each
     * element's index. The serial name is the string given here rather than one taken from the
     * class. Passing false marks each element as not optional, which is why the decoded object
     * demands every key.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.NotificationsService.GetNotification",
            this, 11).apply {
            addElement("content", false)
            addElement("pageable", false)
            addElement("totalPages", false)
            addElement("totalElements", false)
            addElement("last", false)
            addElement("size", false)
            addElement("number", false)
            addElement("sort", false)
            addElement("numberOfElements", false)
            addElement("first", false)
            addElement("empty", false)
        }

    /**
     * Gives one serializer per element in index order, each made nullable because every property
     * is nullable. Reading index 0 forces the lazy list serializer from GetNotification's
     * companion.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        GetNotification.serializers[0]?.value!!.nullable,
        PageableSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        BooleanSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        SortSerializer.nullable,
        IntSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
    )

    /**
     * Reads elements in whatever order the input gives them, storing each into a local and
     * recording its index in flagBit. It then hands flagBit to the checking constructor, so absent
     * keys are reported only after the whole structure has been read.
     */
    override fun deserialize(decoder: Decoder): GetNotification {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        var content: List<NotificationContent>? = null
        var pageable: Pageable? = null
        var totalPages: Int? = null
        var totalElements: Int? = null
        var last: Boolean? = null
        var size: Int? = null
        var number: Int? = null
        var sort: SortState? = null
        var numberOfElements: Int? = null
        var first: Boolean? = null
        var empty: Boolean? = null

        // Bit i is set when element i is read. A repeated key sets the same bit again, so flagBit
        // records presence, not occurrences.
        var flagBit = 0
        var index: Int

        var loopFlag = true
        while (loopFlag) {
            // decodeElementIndex returns -1 once no elements remain, which ends the loop. Indices
            // 0 to 10 match the descriptor, and any other index ends decoding with
            // UnknownFieldException.
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> loopFlag = false
                0 -> {
                    // The current value is passed back as the previous one, so on a repeated key
                    // the format decides whether to replace or combine it. A null in the input
                    // yields a null list yet still sets bit 0.
                    content = composite.decodeNullableSerializableElement(descriptor, 0,
                        GetNotification.serializers[0]?.value!!, content)
                    flagBit = flagBit or (0x00000001 shl 0)
                }
                1 -> {
                    pageable = composite.decodeNullableSerializableElement(descriptor, 1,
                        PageableSerializer, pageable)
                    flagBit = flagBit or (0x00000001 shl 1)
                }
                2 -> {
                    totalPages = composite.decodeNullableSerializableElement(descriptor, 2,
                        IntSerializer, totalPages)
                    flagBit = flagBit or (0x00000001 shl 2)
                }
                3 -> {
                    totalElements = composite.decodeNullableSerializableElement(descriptor, 3,
                        IntSerializer, totalElements)
                    flagBit = flagBit or (0x00000001 shl 3)
                }
                4 -> {
                    last = composite.decodeNullableSerializableElement(descriptor, 4,
                        BooleanSerializer, last)
                    flagBit = flagBit or (0x00000001 shl 4)
                }
                5 -> {
                    size = composite.decodeNullableSerializableElement(descriptor, 5,
                        IntSerializer, size)
                    flagBit = flagBit or (0x00000001 shl 5)
                }
                6 -> {
                    number = composite.decodeNullableSerializableElement(descriptor, 6,
                        IntSerializer, number)
                    flagBit = flagBit or (0x00000001 shl 6)
                }
                7 -> {
                    sort = composite.decodeNullableSerializableElement(descriptor, 7,
                        SortSerializer, sort)
                    flagBit = flagBit or (0x00000001 shl 7)
                }
                8 -> {
                    numberOfElements = composite.decodeNullableSerializableElement(descriptor, 8,
                        IntSerializer, numberOfElements)
                    flagBit = flagBit or (0x00000001 shl 8)
                }
                9 -> {
                    first = composite.decodeNullableSerializableElement(descriptor, 9,
                        BooleanSerializer, first)
                    flagBit = flagBit or (0x00000001 shl 9)
                }
                10 -> {
                    empty = composite.decodeNullableSerializableElement(descriptor, 10,
                        BooleanSerializer, empty)
                    // Bit 10 is the highest, so the eleven branches together can produce at most
                    // 0x7ff.
                    flagBit = flagBit or (0x00000001 shl 10)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened by beginStructure. It runs before the constructor, so a
        // missing-field error is raised only after the input for this object has been consumed.
        composite.endStructure(descriptor)
        // Example: input with every key except "sort" leaves bit 7 clear, so flagBit is 0x77f and
        // the constructor throws a missing-field error for that element.
        return GetNotification(
            flagBit,
            content,
            pageable,
            totalPages,
            totalElements,
            last,
            size,
            number,
            sort,
            numberOfElements,
            first,
            empty
        )
    }

    /**
     * Writes all eleven elements in index order and passes nulls to the encoder as well. Output
     * key order therefore follows the descriptor, not the order of any input that was read.
     */
    override fun serialize(encoder: Encoder, value: GetNotification) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Uses the same lazy list serializer as decoding. The nullable encode call handles a null
        // content list without invoking it.
        composite.encodeNullableSerializableElement(descriptor, 0,
            GetNotification.serializers[0]?.value!!, value.content)
        composite.encodeNullableSerializableElement(descriptor, 1, PageableSerializer,
            value.pageable)
        composite.encodeNullableSerializableElement(descriptor, 2, IntSerializer,
            value.totalPages)
        composite.encodeNullableSerializableElement(descriptor, 3, IntSerializer,
            value.totalElements)
        composite.encodeNullableSerializableElement(descriptor, 4, BooleanSerializer, value.last)
        composite.encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.size)
        composite.encodeNullableSerializableElement(descriptor, 6, IntSerializer, value.number)
        composite.encodeNullableSerializableElement(descriptor, 7, SortSerializer, value.sort)
        composite.encodeNullableSerializableElement(descriptor, 8, IntSerializer,
            value.numberOfElements)
        composite.encodeNullableSerializableElement(descriptor, 9, BooleanSerializer, value.first)
        composite.encodeNullableSerializableElement(descriptor, 10, BooleanSerializer, value.empty)
        // Matches the beginStructure call above so the encoder can finish the object.
        composite.endStructure(descriptor)
    }
}
