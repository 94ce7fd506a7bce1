/*
 * Converts GetFriendsRequestsReceived to and from any kotlinx.serialization format by hand, as a
 * five-element structure. The descriptor fixes each element's index and key. childSerializers
 * lists the matching element serializers in that same index order, and deserialize and serialize
 * both address elements by those indexes. The nested sender and receiver values are handed to
 * GetFriendsRequestsReceiverSerializer, wrapped as nullable. Deserialize records every element it
 * reads in a bit mask and passes it to the data class's internal constructor, which rejects the
 * result unless all five bits are set.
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
public object GetFriendsRequestsReceivedSerializer : GeneratedSerializer<GetFriendsRequestsReceived> {
    /**
     * Elements are indexed in the order addElement is called, so the indexes 0 to 4 used below
     * depend on this order. The count 5 must equal the number of calls, and every element is
     * marked non-optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.brilador.ruanitype.api.Models.UsersService.get.GetFriendsRequestsReceived",
            this,
            5,
        ).apply {
            addElement("id", false)
            addElement("createdDate", false)
            addElement("status", false)
            addElement("sender", false)
            addElement("receiver", false)
        }

    /**
     * The order must match the descriptor indexes. Only id at index 0 is non-nullable, which
     * matches the decodeStringElement and encodeStringElement calls used for it.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            GetFriendsRequestsReceiverSerializer.nullable,
            GetFriendsRequestsReceiverSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): GetFriendsRequestsReceived {
        var id: String? = null
        var createdDate: String? = null
        var status: String? = null
        var sender: FriendUser? = null
        var receiver: FriendUser? = null
        // Reads elements in whatever order the decoder reports them until DECODE_DONE. Each case
        // stores the value and sets bit 1 shl index, so a repeated key overwrites the value and
        // leaves the mask unchanged.
        return decoder.beginStructure(descriptor).let {
            var bitmask = 0
            @Suppress("LoopWithTooManyJumpStatements")
            loop@ while (true) {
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
                        status = it.decodeNullableSerializableElement(descriptor, index, String.serializer(), status)
                        bitmask = bitmask or 4
                    }
                    3 -> {
                        sender = it.decodeNullableSerializableElement(
                            descriptor, index, GetFriendsRequestsReceiverSerializer, sender,
                        )
                        bitmask = bitmask or 8
                    }
                    4 -> {
                        receiver = it.decodeNullableSerializableElement(
                            descriptor, index, GetFriendsRequestsReceiverSerializer, receiver,
                        )
                        bitmask = bitmask or 16
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            it.endStructure(descriptor)
            // If receiver was never seen, the mask is 1+2+4+8 = 15, not 31, and the constructor
            // throws a missing-field exception. A key that is present with a null value still sets
            // its bit.
            GetFriendsRequestsReceived(bitmask, id, createdDate, status, sender, receiver)
        }
    }

    override fun serialize(encoder: Encoder, value: GetFriendsRequestsReceived) {
        encoder.beginStructure(descriptor).run {
            // Writes all five elements in descriptor order, with null values included through the
            // nullable element calls.
            encodeStringElement(descriptor, 0, value.id)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.createdDate)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.status)
            encodeNullableSerializableElement(
                descriptor, 3, GetFriendsRequestsReceiverSerializer, value.sender,
            )
            encodeNullableSerializableElement(
                descriptor, 4, GetFriendsRequestsReceiverSerializer, value.receiver,
            )
            endStructure(descriptor)
        }
    }
}
