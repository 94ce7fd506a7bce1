/*
 * Converts GetEpisodesSavesHistoryObj to and from kotlinx.serialization formats through an
 * 11-element descriptor. deserialize reads elements in any order and ORs one bit per index into a
 * mask. After the structure ends, it requires all 11 bits before it builds the object. serialize
 * writes the elements in index order. The nested episode element is handed to
 * GetEpisodesSavesHistoryEpisodeSerializer, so a record that carries an episode also passes that
 * serializer's own 14-field check.
 */
package api.models.episodes

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GetEpisodesSavesHistoryObjSerializer :
    GeneratedSerializer<GetEpisodesSavesHistoryObj> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.brilador.ruanitype.api.Models.EpisodesService.get.GetEpisodesSavesHistoryObj",
            this,
            11,
        ).apply {
            // Every element is marked non-optional, so keys such as episode, time and duration
            // must be present even though their values may be null.
            addElement("ID", false)
            addElement("CreatedAt", false)
            addElement("UpdatedAt", false)
            addElement("DeletedAt", false)
            addElement("user_id", false)
            addElement("episode", false)
            addElement("episode_id", false)
            addElement("time", false)
            addElement("duration", false)
            addElement("translation", false)
            addElement("hidden", false)
        }

    /**
     * Order matches the descriptor. Nullable wrappers cover the timestamps, episode, time and
     * duration, mirroring the nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            GetEpisodesSavesHistoryEpisodeSerializer.nullable,
            Int.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer(),
            Boolean.serializer(),
        )

    /**
     * Unlike the episode serializer, this needs no companion lookup, because every element
     * serializer here is a builtin or an object.
     */
    override fun deserialize(decoder: Decoder): GetEpisodesSavesHistoryObj {
        val dec = decoder.beginStructure(
            descriptor,
        )
        // Bit i records that element i was read; for example, a record that lacks only hidden ends
        // with 0x3ff.
        var bitField0 = 0
        var local0 = 0
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: GetEpisodesSavesHistoryEpisode? = null
        var local6 = 0
        var local7: Int? = null
        var local8: Int? = null
        var local9: String? = null
        // local10 starts false, but that default cannot reach the result unless the hidden bit has
        // been set.
        var local10 = false
        var loop = true

        while (loop) {
            // -1 ends the loop, and any index outside 0 to 10 is rejected with
            // UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> {
                    loop = false
                }

                0 -> {
                    local0 = dec.decodeIntElement(descriptor, 0)
                    bitField0 = bitField0 or 0x0001
                }

                1 -> {
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                    bitField0 = bitField0 or 0x0002
                }

                2 -> {
                    local2 = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
                    bitField0 = bitField0 or 0x0004
                }

                3 -> {
                    local3 = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                    bitField0 = bitField0 or 0x0008
                }

                4 -> {
                    local4 = dec.decodeStringElement(descriptor, 4)
                    bitField0 = bitField0 or 0x0010
                }

                5 -> {
                    // A null episode leaves local5 null and still sets bit 5. A non-null episode
                    // is decoded in full, and checked, by the episode serializer.
                    local5 = dec.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        GetEpisodesSavesHistoryEpisodeSerializer,
                        local5,
                    )
                    bitField0 = bitField0 or 0x0020
                }

                6 -> {
                    local6 = dec.decodeIntElement(descriptor, 6)
                    bitField0 = bitField0 or 0x0040
                }

                7 -> {
                    // time and duration accept null and set their bit either way, so null counts
                    // as present.
                    local7 = dec.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), local7)
                    bitField0 = bitField0 or 0x0080
                }

                8 -> {
                    local8 = dec.decodeNullableSerializableElement(descriptor, 8, Int.serializer(), local8)
                    bitField0 = bitField0 or 0x0100
                }

                9 -> {
                    local9 = dec.decodeStringElement(descriptor, 9)
                    bitField0 = bitField0 or 0x0200
                }

                10 -> {
                    local10 = dec.decodeBooleanElement(descriptor, 10)
                    bitField0 = bitField0 or 0x0400
                }

                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Every one of the 11 fields is required
        if (0x7ff != (bitField0 and 0x7ff)) {
            // 0x7ff has bits 0 to 10 set. For example, a missing user_id leaves bit 4 clear
            // (0x7ef), which triggers the exception.
            throwMissingFieldException(bitField0, 0x7ff, descriptor)
        }
        // user_id and translation use !! because they begin null; the mask check above guarantees
        // both were assigned.
        return GetEpisodesSavesHistoryObj(
            local0,
            local1,
            local2,
            local3,
            local4!!,
            local5,
            local6,
            local7,
            local8,
            local9!!,
            local10,
        )
    }

    /**
     * Writes all 11 elements in index order. Nullable ones go through
     * encodeNullableSerializableElement, so null values reach the format.
     */
    override fun serialize(
        encoder: Encoder,
        value: GetEpisodesSavesHistoryObj,
    ) {
        val v = value
        val enc = encoder.beginStructure(
            descriptor,
        )
        enc.encodeIntElement(descriptor, 0, v.ID)
        enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), v.CreatedAt)
        enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), v.UpdatedAt)
        enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), v.DeletedAt)
        enc.encodeStringElement(descriptor, 4, v.user_id)
        // Hands a non-null episode to the episode serializer, which writes its 14 elements as a
        // nested structure.
        enc.encodeNullableSerializableElement(
            descriptor,
            5,
            GetEpisodesSavesHistoryEpisodeSerializer,
            v.episode,
        )
        enc.encodeIntElement(descriptor, 6, v.episode_id)
        enc.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), v.time)
        enc.encodeNullableSerializableElement(descriptor, 8, Int.serializer(), v.duration)
        enc.encodeStringElement(descriptor, 9, v.translation)
        enc.encodeBooleanElement(
            descriptor,
            10,
            v.hidden,
        )
        enc.endStructure(descriptor)
    }
}
