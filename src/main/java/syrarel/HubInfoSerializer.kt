/*
 * Maps HubInfo to a three-element structure of key, owner and users. The users list goes through
 * the ListSerializer of HubInfoUserSerializer held in HubInfo.serializers at index 2. deserialize
 * collects elements in decoder order, marks each in a bit mask, and leaves the presence check to
 * HubInfo's mask constructor. serialize writes all three elements in index order. Each user is
 * then handled by HubInfoUserSerializer.
 */
package syrarel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
public object HubInfoSerializer : GeneratedSerializer<HubInfo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.SyraRelModels.HubInfo", this, 3).apply {
            addElement("key", false)
            addElement("owner", false)
            addElement("users", false)
        }

    /**
     * Indices 0 and 1 take StringSerializer directly. Index 2 reads the cached lazy, and the !!
     * holds because that slot is the one non-null entry.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val cachedSerializers = HubInfo.serializers
        return arrayOf(
            StringSerializer,
            StringSerializer,
            cachedSerializers[2]!!.value,
        )
    }

    override fun deserialize(decoder: Decoder): HubInfo {
        // The lazy list serializer is read here and reused for element 2 so that each decode does
        // not build a new one.
        val cachedSerializers = HubInfo.serializers
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seenMask = 0
        var key = ""
        var owner = ""
        // Starts as an empty list, and this value also goes to the decoder as the previous value
        // for element 2. Without users in the input, bit 0x4 stays clear and HubInfo's constructor
        // throws, so the empty list never reaches a caller.
        var users: List<HubInfoUser> = emptyList()
        var keepGoing = true
        while (keepGoing) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> keepGoing = false
                0 -> {
                    key = composite.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    owner = composite.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    // Each occurrence of "users" replaces the variable with the decoder's result.
                    // The list serializer decodes every entry through HubInfoUserSerializer, so an
                    // incomplete user fails inside this call.
                    users = composite.decodeSerializableElement(descriptor, 2, cachedSerializers[2]!!.value, users)
                    seenMask = seenMask or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The mask constructor throws if key, owner or users was not seen, after endStructure has
        // already run.
        return HubInfo(seenMask, key, owner, users)
    }

    override fun serialize(
        encoder: Encoder,
        value: HubInfo,
    ) {
        val cachedSerializers = HubInfo.serializers
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.key)
        composite.encodeStringElement(descriptor, 1, value.owner)
        // The whole users list is written through the cached ListSerializer. An empty list is
        // still written as element 2, not omitted.
        composite.encodeSerializableElement(descriptor, 2, cachedSerializers[2]!!.value, value.users)
        composite.endStructure(descriptor)
    }
}
