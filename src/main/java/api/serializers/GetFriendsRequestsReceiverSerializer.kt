/*
 * Converts FriendUser to and from a ten-element structure for kotlinx.serialization, and serves as
 * the nested serializer for the sender and receiver of a received friend request. The descriptor
 * assigns the indexes 0 to 9 and their keys. childSerializers gives the element serializers in the
 * same order, and deserialize and serialize use those indexes directly. Deserialize collects each
 * element into a local and into a bit mask, then passes the mask first to a FriendUser constructor
 * along with the values.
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
public object GetFriendsRequestsReceiverSerializer : GeneratedSerializer<FriendUser> {
    /**
     * Each key's index is its position in this list, so reordering it changes which local each
     * when branch fills. All ten elements are marked non-optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.brilador.ruanitype.api.Models.UsersService.get.GetFriendsRequestsReceiver", this, 10,
        ).apply {
            addElement("id", false)
            addElement("createdDate", false)
            addElement("username", false)
            addElement("status", false)
            addElement("sex", false)
            addElement("emoji", false)
            addElement("level", false)
            addElement("exp", false)
            addElement("su", false)
            addElement("mod", false)
        }

    /**
     * These types line up with the decode and encode calls by index: a non-null String for id, a
     * nullable Int at indexes 4, 6, 7 and 9, a nullable Boolean at 8, and a nullable String for
     * the rest.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,

            Int.serializer().nullable,
            String.serializer().nullable,

            Int.serializer().nullable,
            Int.serializer().nullable,
            Boolean.serializer().nullable,
            Int.serializer().nullable,
        )
    }

    /**
     * The locals start as null, so any element the input lacks stays null and its bit stays clear.
     */
    override fun deserialize(decoder: Decoder): FriendUser {
        var id: String? = null
        var createdDate: String? = null
        var username: String? = null
        var status: String? = null
        var sex: Int? = null
        var emoji: String? = null
        var level: Int? = null
        var exp: Int? = null
        var superUser: Boolean? = null
        var moderator: Int? = null
        return decoder.beginStructure(descriptor).let {
            var bitmask = 0
            @Suppress("LoopWithTooManyJumpStatements")
            loop@ while (true) {
                // Index n sets bit 1 shl n. For example, index 6 sets 64 and index 9 sets 512, so
                // a structure with all ten elements yields 1023. Decoding the same index twice
                // keeps the later value and does not change the mask.
                when (val index = it.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        id = it.decodeStringElement(descriptor, index)
                        bitmask = bitmask or 1
                    }
                    1 -> {
                        createdDate = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), createdDate)
                        bitmask = bitmask or 2
                    }
                    2 -> {
                        username = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), username)
                        bitmask = bitmask or 4
                    }
                    3 -> {
                        status = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), status)
                        bitmask = bitmask or 8
                    }
                    4 -> {
                        sex = it.decodeNullableSerializableElement(descriptor, index, Int.serializer(), sex)
                        bitmask = bitmask or 16
                    }
                    5 -> {
                        emoji = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), emoji)
                        bitmask = bitmask or 32
                    }
                    6 -> {
                        level = it.decodeNullableSerializableElement(descriptor, index, Int.serializer(), level)
                        bitmask = bitmask or 64
                    }
                    7 -> {
                        exp = it.decodeNullableSerializableElement(descriptor, index, Int.serializer(), exp)
                        bitmask = bitmask or 128
                    }
                    8 -> {
                        superUser = it.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            Boolean.serializer(),
                            superUser,
                        )
                        bitmask = bitmask or 256
                    }
                    9 -> {
                        moderator = it.decodeNullableSerializableElement(descriptor, index, Int.serializer(), moderator)
                        bitmask = bitmask or 512
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // The structure is closed before FriendUser is built, so the decoder has consumed the
            // whole structure by the time the mask and values are handed over.
            it.endStructure(descriptor)
            // The values follow the mask in index order. Swapping two locals of the same type,
            // such as level and exp, would still compile but would put each value in the wrong
            // place.
            FriendUser(
                bitmask,
                id,
                createdDate,
                username,
                status,

                sex,
                emoji,

                level,
                exp,
                superUser,
                moderator,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: FriendUser) {
        encoder.beginStructure(descriptor).run {
            // Writes every element in index order, nulls included. Only id uses the non-null
            // string call, so value.id is always written as a string.
            encodeStringElement(descriptor, 0, value.id)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.createdDate)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.username)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.status)
            encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.sex)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.emoji)
            encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.level)
            encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.exp)
            encodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), value.superUser)
            encodeNullableSerializableElement(descriptor, 9, Int.serializer(), value.moderator)
            endStructure(descriptor)
        }
    }
}
