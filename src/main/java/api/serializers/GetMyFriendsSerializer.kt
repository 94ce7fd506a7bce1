/*
 * Converts GetMyFriends by hand over a two-element descriptor, count and then content. The list
 * serializer for content comes from the lazy slot 1 of GetMyFriends.serializer, so
 * childSerializers, deserialize and serialize share one instance once it is built. Decoding tracks
 * bits 1 and 2 and throws if either is absent, even when content arrived as null.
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

internal object GetMyFriendsSerializer : GeneratedSerializer<GetMyFriends> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.brilador.ruanitype.api.Models.UsersService.get.GetMyFriends",
        this,
        2
    ).apply {
        addElement("count", false)
        addElement("content", false)
    }

    /**
     * The shared list serializer is wrapped in nullable to match content's nullable list type. The
     * !! relies on slot 1 holding a Lazy.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        GetMyFriends.serializer[1]!!.value.nullable
    )

    override fun deserialize(decoder: Decoder): GetMyFriends {
        val input = decoder.beginStructure(descriptor)
        val serializer = GetMyFriends.serializer
        var isDecode = true
        var seen = 0
        // count starts at 0 only to give the local a value. The seen check makes sure a decoded
        // value replaced it before use.
        var count = 0
        var content: List<GetMyFriendsContent?>? = null
        while (isDecode) {
            when(val index = input.decodeElementIndex(descriptor)){
                CompositeDecoder.DECODE_DONE -> isDecode = false
                0 -> {
                    count = input.decodeIntElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    // A null content is accepted and still sets bit 2. The list serializer takes
                    // nullable entries, so a list such as [null, {...}] keeps its null entries.
                    content = input.decodeNullableSerializableElement(descriptor, index, serializer[1]!!.value, content)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // every element is required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        return GetMyFriends(count, content)
    }

    override fun serialize(encoder: Encoder, value: GetMyFriends) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.count)
        output.encodeNullableSerializableElement(descriptor, 1, GetMyFriends.serializer[1]!!.value, value.content)
        output.endStructure(descriptor)
    }
}
