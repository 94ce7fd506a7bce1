/*
 * Converts UserBadges to and from a four-element structure, and hands the nested badge at index 3
 * to UserBadgeSerializer made nullable. The descriptor, childSerializers and both directions use
 * the same indexes, 0 to 3. Deserialize gathers a bit mask of the elements read and passes it to
 * the UserBadges mask constructor, which throws unless all four were seen.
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
public object UserBadgesSerializer : GeneratedSerializer<UserBadges> {
    /**
     * The index order comes from these calls, so changing it means changing the when branches,
     * childSerializers and serialize together.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.UserBadges", this, 4).apply {
            addElement("id", false)
            addElement("createdDate", false)
            addElement("note", false)
            addElement("badge", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,

            UserBadgeSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): UserBadges {
        var id: String? = null
        var createdDate: String? = null
        var note: String? = null

        var badge: UserBadge? = null

        // Each branch sets bit 1 shl index. A repeated key overwrites its local and leaves the
        // mask as it was.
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
                        note = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), note)
                        bitmask = bitmask or 4
                    }
                    3 -> {
                        // The current badge is passed as the previous value. A null badge value
                        // still counts as present and sets bit 8.
                        badge = it.decodeNullableSerializableElement(descriptor, index, UserBadgeSerializer, badge)
                        bitmask = bitmask or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            it.endStructure(descriptor)
            // All four elements give a mask of 15. If the input had only id and note, the mask is
            // 1+4 = 5 and construction fails.
            UserBadges(bitmask, id, createdDate, note, badge)
        }
    }

    override fun serialize(encoder: Encoder, value: UserBadges) {
        encoder.beginStructure(descriptor).run {
            // Writes the four elements in index order, including a null badge, through the
            // nullable element call.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.createdDate)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.note)

            encodeNullableSerializableElement(descriptor, 3, UserBadgeSerializer, value.badge)
            endStructure(descriptor)
        }
    }
}
