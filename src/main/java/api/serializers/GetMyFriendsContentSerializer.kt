/*
 * Converts GetMyFriendsContent to and from kotlinx.serialization formats by walking a
 * three-element descriptor. Decoding takes elements in whatever order the decoder reports them and
 * records each one in a bitmask. After endStructure it rejects input that lacks any of the three;
 * encoding writes them in index order 0 to 2. The target element is handed to
 * GetFriendsRequestsReceiverSerializer, so FriendUser's all-ten-elements rule applies inside a
 * non-null target.
 */
package api.serializers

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
import kotlinx.serialization.internal.throwMissingFieldException

internal object GetMyFriendsContentSerializer : GeneratedSerializer<GetMyFriendsContent>{

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.brilador.ruanitype.api.Models.UsersService.get.GetMyFriendsContent",
        this,
        3
    ).apply {
        // false marks each element as non-optional. That is why deserialize demands all three
        // bits, even though createdDate and target accept null.
        addElement("id", false)
        addElement("createdDate", false)
        addElement("target", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        GetFriendsRequestsReceiverSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): GetMyFriendsContent {
        val input = decoder.beginStructure(descriptor)
        var isDecode = true
        // Bit 1 is id, 2 is createdDate and 4 is target. Reading only id and target leaves seen =
        // 5, and 5 and 7 is not 7, so decoding throws.
        var seen = 0
        var id: String? = null
        var createdDate: String? = null
        var target: FriendUser? = null
        while (isDecode) {
            when(val index = input.decodeElementIndex(descriptor)){
                CompositeDecoder.DECODE_DONE -> isDecode = false
                0 -> {
                    id = input.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    // The previous value is passed so that a repeated key is handed what was read
                    // before. An explicit null still sets bit 2.
                    createdDate = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), createdDate)
                    seen = seen or 2
                }
                2 -> {
                    target = input.decodeNullableSerializableElement(descriptor, index, GetFriendsRequestsReceiverSerializer, target)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // every element is required
        if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)

        return GetMyFriendsContent(
            id = id!!,
            createdDate = createdDate,
            target = target
        )
    }

    override fun serialize(encoder: Encoder, value: GetMyFriendsContent) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.createdDate)
        output.encodeNullableSerializableElement(descriptor, 2, GetFriendsRequestsReceiverSerializer, value.target)
        output.endStructure(descriptor)
    }
}
