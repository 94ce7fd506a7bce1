/*
 * Converts UserBadge to and from a seven-element structure in kotlinx.serialization, and is used
 * by UserBadgesSerializer for its badge element. The descriptor, childSerializers, deserialize and
 * serialize share one index order, 0 to 6, running from id to background. Every element is a
 * nullable string, so each one is read and written through the nullable element calls. Deserialize
 * also builds a bit mask of the indexes seen, and UserBadge's mask constructor throws unless all
 * seven bits are set.
 */
package api.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object UserBadgeSerializer : GeneratedSerializer<UserBadge> {
    /**
     * Element indexes follow the order of these calls, and the count 7 must match them. None is
     * optional, so a key missing from the input is reported even though its value may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.UserBadge", this, 7).apply {
            addElement("id", false)
            addElement("createdDate", false)
            addElement("title", false)
            addElement("description", false)
            addElement("emoji", false)
            addElement("color", false)
            addElement("background", false)
        }

    /**
     * Seven nullable string serializers, one per descriptor index, in the same order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    /**
     * All locals start as null, so an absent key leaves its local null and its bit clear.
     */
    override fun deserialize(decoder: Decoder): UserBadge {
        var id: String? = null
        var createdDate: String? = null
        var title: String? = null
        var description: String? = null
        var emoji: String? = null
        var color: String? = null
        var background: String? = null
        // Loops until DECODE_DONE, taking elements in the order the input gives them. Each branch
        // stores its value and sets bit 1 shl index, so a repeated key replaces the stored value
        // and leaves the mask unchanged.
        return decoder.beginStructure(descriptor).let {
            var bitmask = 0
            @Suppress("LoopWithTooManyJumpStatements")
            loop@ while (true) {
                when (val index = it.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        id = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), id)
                        bitmask = bitmask or 1
                    }
                    1 -> {
                        createdDate = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), createdDate)
                        bitmask = bitmask or 2
                    }
                    2 -> {
                        title = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), title)
                        bitmask = bitmask or 4
                    }
                    3 -> {
                        description = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), description)
                        bitmask = bitmask or 8
                    }
                    4 -> {
                        emoji = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), emoji)
                        bitmask = bitmask or 16
                    }
                    5 -> {
                        color = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), color)
                        bitmask = bitmask or 32
                    }
                    6 -> {
                        background = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), background)
                        bitmask = bitmask or 64
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            it.endStructure(descriptor)
            // A full badge yields 1+2+4+8+16+32+64 = 127, which equals 0x7f. Without color, the
            // mask is 127-32 = 95 and the constructor throws.
            UserBadge(bitmask, id, createdDate, title, description, emoji, color, background)
        }
    }

    override fun serialize(encoder: Encoder, value: UserBadge) {
        encoder.beginStructure(descriptor).run {
            // Writes all seven elements in index order, null values included, through the nullable
            // element call.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.createdDate)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.description)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.emoji)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.color)
            encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.background)
            endStructure(descriptor)
        }
    }
}
