/*
 * Maps HubInfoUser to a three-element structure of username, updated_at and watch_data. It
 * delegates the nested object to WatchDataSerializer. deserialize holds watch_data as nullable
 * until the end, records each element in a bit mask, and relies on HubInfoUser's mask constructor
 * both to check presence and to force the value non-null. serialize always writes the three
 * elements in index order.
 */
package syrarel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
public object HubInfoUserSerializer : GeneratedSerializer<HubInfoUser> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.SyraRelModels.HubInfoUser", this, 3).apply {
            addElement("username", false)
            addElement("updated_at", false)
            addElement("watch_data", false)
        }

    /**
     * The order here matches the element indices: string, int, then the nested WatchData
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            IntSerializer,
            WatchDataSerializer,
        )

    override fun deserialize(decoder: Decoder): HubInfoUser {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seenMask = 0
        var username = ""
        var updatedAt = 0
        // Null stands for "not seen yet". The constructor throws on a clear 0x4 bit before it can
        // dereference this value.
        var watchData: WatchData? = null
        var keepGoing = true
        while (keepGoing) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> keepGoing = false
                0 -> {
                    username = composite.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    updatedAt = composite.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    // WatchDataSerializer checks its own five fields. A nested object missing any
                    // of them throws with the WatchData descriptor, not this one.
                    watchData = composite.decodeSerializableElement(descriptor, 2, WatchDataSerializer, watchData)
                    seenMask = seenMask or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // With every bit set, the mask is 0x7, and the constructor turns the now non-null watch
        // data into a plain WatchData.
        return HubInfoUser(seenMask, username, updatedAt, watchData)
    }

    override fun serialize(
        encoder: Encoder,
        value: HubInfoUser,
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.username)
        composite.encodeIntElement(descriptor, 1, value.updatedAt)
        // watchData is non-null here, so the plain encodeSerializableElement is used, not the
        // nullable variant.
        composite.encodeSerializableElement(descriptor, 2, WatchDataSerializer, value.watchData)
        composite.endStructure(descriptor)
    }
}
