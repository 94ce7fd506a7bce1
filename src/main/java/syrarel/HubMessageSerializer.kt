/*
 * Maps HubMessage to an eight-element structure whose names match the @SerialName values. It uses
 * IntSerializer for ID and StringSerializer for the rest, with DeletedAt handled as a nullable
 * string. deserialize loops over the element indices the decoder reports, stores each value and
 * sets bit 1 shl index in a mask. Once the decoder is done, it hands the mask to HubMessage's
 * checking constructor, which fails if any bit is clear. serialize writes all eight elements in
 * index order, passing a null DeletedAt to the format through the nullable encode call.
 */
package syrarel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
public object HubMessageSerializer : GeneratedSerializer<HubMessage> {
    /**
     * All eight elements are marked not optional, including DeletedAt. The element index order
     * here is the contract shared by childSerializers, the decode branches and the encode calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.SyraRelModels.hubMessage", this, 8).apply {
            addElement("ID", false)
            addElement("CreatedAt", false)
            addElement("UpdatedAt", false)
            addElement("DeletedAt", false)
            addElement("hub_key", false)
            addElement("user_id", false)
            addElement("user_name", false)
            addElement("text", false)
        }

    /**
     * Index 3 uses the nullable form of StringSerializer so the descriptor reports DeletedAt as
     * nullable. All other indices keep the plain int or string serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = StringSerializer
        val nullableString = string.nullable
        return arrayOf<KSerializer<*>>(
            IntSerializer,
            string,
            string,
            nullableString,
            string,
            string,
            string,
            string,
        )
    }

    override fun deserialize(decoder: Decoder): HubMessage {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seenMask = 0
        var id = 0
        var createdAt = ""
        var updatedAt = ""
        // Starts as null, but null alone does not count as present. Only decoding element 3 sets
        // bit 0x8, so an explicit null in the input passes the check and an absent key does not.
        var deletedAt: String? = null
        var hubKey = ""
        var userId = ""
        var userName = ""
        var text = ""
        var keepGoing = true
        while (keepGoing) {
            // -1 ends the loop. Any other index outside 0 to 7 throws UnknownFieldException. A
            // repeated element overwrites the earlier value and sets the same bit again.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> keepGoing = false
                0 -> {
                    id = composite.decodeIntElement(descriptor, 0)
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    createdAt = composite.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    updatedAt = composite.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 0x4
                }
                3 -> {
                    // The nullable decode accepts a null value for DeletedAt, and the bit is set
                    // whether the result is null or a string.
                    deletedAt = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, deletedAt)
                    seenMask = seenMask or 0x8
                }
                4 -> {
                    hubKey = composite.decodeStringElement(descriptor, 4)
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    userId = composite.decodeStringElement(descriptor, 5)
                    seenMask = seenMask or 0x20
                }
                6 -> {
                    userName = composite.decodeStringElement(descriptor, 6)
                    seenMask = seenMask or 0x40
                }
                7 -> {
                    text = composite.decodeStringElement(descriptor, 7)
                    // After text, a complete message has a mask of 0x1 + 0x2 + 0x4 + 0x8 + 0x10 +
                    // 0x20 + 0x40 + 0x80 = 0xff.
                    seenMask = seenMask or 0x80
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before construction, so a missing-field exception comes after
        // the input structure has been fully read.
        composite.endStructure(descriptor)
        // The mask goes first so the constructor can check presence. The other arguments follow
        // the declaration order of the primary constructor.
        return HubMessage(seenMask, id, createdAt, updatedAt, deletedAt, hubKey, userId, userName, text)
    }

    override fun serialize(
        encoder: Encoder,
        value: HubMessage,
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.createdAt)
        composite.encodeStringElement(descriptor, 2, value.updatedAt)
        // The nullable encode call lets the format write a null DeletedAt instead of failing on
        // it.
        composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.deletedAt)
        composite.encodeStringElement(descriptor, 4, value.hubKey)
        composite.encodeStringElement(descriptor, 5, value.userId)
        composite.encodeStringElement(descriptor, 6, value.userName)
        composite.encodeStringElement(descriptor, 7, value.text)
        composite.endStructure(descriptor)
    }
}
