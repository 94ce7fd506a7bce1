/*
 * Maps WatchData to a five-element structure of anime_id, episode, translation, time and
 * is_paused. It uses the matching Long, Int, String, Int and Boolean primitive decode and encode
 * calls. deserialize takes elements in whatever order the decoder reports, sets bit 1 shl index
 * for each, and leaves the presence check to WatchData's mask constructor. HubInfoUserSerializer
 * also uses this object for the nested watch_data element, so its failures surface while a
 * HubInfoUser is being decoded.
 */
package syrarel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
public object WatchDataSerializer : GeneratedSerializer<WatchData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.SyraRelModels.WatchData", this, 5).apply {
            addElement("anime_id", false)
            addElement("episode", false)
            addElement("translation", false)
            addElement("time", false)
            addElement("is_paused", false)
        }

    /**
     * The order must follow the element indices: Long, Int, String, Int, Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            LongSerializer,
            IntSerializer,
            StringSerializer,
            IntSerializer,
            BooleanSerializer,
        )

    override fun deserialize(decoder: Decoder): WatchData {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seenMask = 0
        // Placeholder defaults. Because every field is required, none of them can end up in a
        // returned WatchData unless its element was actually decoded.
        var animeId = 0L
        var episode = 0
        var translation = ""
        var time = 0
        var isPaused = false
        var keepGoing = true
        while (keepGoing) {
            // -1 ends the loop, and any index other than 0 to 4 throws UnknownFieldException. If
            // an element arrives twice, the later value wins.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> keepGoing = false
                0 -> {
                    // anime_id is read as a Long, so input values beyond the Int range still
                    // decode here.
                    animeId = composite.decodeLongElement(descriptor, 0)
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    episode = composite.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    translation = composite.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 0x4
                }
                3 -> {
                    time = composite.decodeIntElement(descriptor, 3)
                    seenMask = seenMask or 0x8
                }
                4 -> {
                    // This is the last bit. With all five elements seen, the mask is 0x1f.
                    isPaused = composite.decodeBooleanElement(descriptor, 4)
                    seenMask = seenMask or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built, so a missing-field exception is
        // raised only after the decoder has finished this structure.
        composite.endStructure(descriptor)
        // The constructor throws if any of the five bits is clear.
        return WatchData(seenMask, animeId, episode, translation, time, isPaused)
    }

    override fun serialize(
        encoder: Encoder,
        value: WatchData,
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Each field is written with the primitive encode call that matches its declared type, in
        // index order 0 to 4.
        composite.encodeLongElement(descriptor, 0, value.animeId)
        composite.encodeIntElement(descriptor, 1, value.episode)
        composite.encodeStringElement(descriptor, 2, value.translation)
        composite.encodeIntElement(descriptor, 3, value.time)
        composite.encodeBooleanElement(descriptor, 4, value.isPaused)
        composite.endStructure(descriptor)
    }
}
