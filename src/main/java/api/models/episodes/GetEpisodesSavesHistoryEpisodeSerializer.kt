/*
 * Converts GetEpisodesSavesHistoryEpisode to and from kotlinx.serialization formats through a
 * fixed 14-element descriptor. childSerializers gives the element serializers in descriptor order.
 * deserialize walks the elements the decoder reports, records each index it sees in a bit mask,
 * and checks that all 14 arrived before it builds the object; serialize writes every element in
 * index order 0 to 13. All three methods take the translations list serializer from slot 13 of the
 * data class companion's lazily built array.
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
object GetEpisodesSavesHistoryEpisodeSerializer :
    GeneratedSerializer<GetEpisodesSavesHistoryEpisode> {
    /**
     * The element count 14 must equal the number of addElement calls. Each element's index is its
     * call position, and deserialize and serialize use those indexes as field positions.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.brilador.ruanitype.api.Models.EpisodesService.get.GetEpisodesSavesHistoryEpisode",
            this,
            14,
        ).apply {
            // Passing false marks each element as not optional, so a missing key is an error even
            // for the nullable CreatedAt, UpdatedAt and DeletedAt; the input must carry them, even
            // if only as null.
            addElement("ID", false)
            addElement("CreatedAt", false)
            addElement("UpdatedAt", false)
            addElement("DeletedAt", false)
            addElement("number", false)
            addElement("season", false)
            addElement("anime_id", false)
            addElement("serial_id", false)
            addElement("title", false)
            addElement("description", false)
            addElement("picture", false)
            addElement("last_thumb_index", false)
            addElement("duration", false)
            addElement("translations", false)
        }

    /**
     * Returns one serializer per element in descriptor order. The nullable wrappers line up with
     * the String? timestamps and the List? translations.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        GetEpisodesSavesHistoryEpisode.serializers.let { c ->
            val nullableStringSerializer = String.serializer().nullable
            val intSerializer = Int.serializer()
            val longSerializer = Long.serializer()
            arrayOf(
                intSerializer,
                nullableStringSerializer,
                nullableStringSerializer,
                nullableStringSerializer,
                intSerializer,
                intSerializer,
                longSerializer,
                longSerializer,
                String.serializer(),
                String.serializer(),
                String.serializer(),
                intSerializer,
                intSerializer,
                c[13]!!.value.nullable,
            )
        }

    /**
     * Reads elements in whatever order the decoder yields them, so keys may appear in any order in
     * the input.
     */
    override fun deserialize(decoder: Decoder): GetEpisodesSavesHistoryEpisode {
        val dec = decoder.beginStructure(
            descriptor,
        )
        return GetEpisodesSavesHistoryEpisode.serializers.let { c ->
            var bitField0 = 0
            // These starting values are placeholders; the mask check after the loop stops any
            // unread one from reaching the constructor.
            var local0 = 0
            var local1: String? = null
            var local2: String? = null
            var local3: String? = null
            var local4 = 0
            var local5 = 0
            var local6 = 0L
            var local7 = 0L
            var local8: String? = null
            var local9: String? = null
            var local10: String? = null
            var local11 = 0
            var local12 = 0
            var local13: List<GetEpisodesSavesTranslation>? = null
            var loop = true

            while (loop) {
                // -1 means no elements remain. If a decoder reports the same index twice, the
                // later value replaces the earlier one and the bit stays set.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    -1 -> {
                        loop = false
                    }

                    0 -> {
                        local0 = dec.decodeIntElement(descriptor, 0)
                        bitField0 = bitField0 or 0x0001
                    }

                    1 -> {
                        // The current local is passed as previousValue. A null in the input
                        // decodes to null and still sets the bit, so null counts as present.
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
                        local4 = dec.decodeIntElement(descriptor, 4)
                        bitField0 = bitField0 or 0x0010
                    }

                    5 -> {
                        local5 = dec.decodeIntElement(descriptor, 5)
                        bitField0 = bitField0 or 0x0020
                    }

                    6 -> {
                        local6 = dec.decodeLongElement(descriptor, 6)
                        bitField0 = bitField0 or 0x0040
                    }

                    7 -> {
                        local7 = dec.decodeLongElement(descriptor, 7)
                        bitField0 = bitField0 or 0x0080
                    }

                    8 -> {
                        // title, description and picture are non-null Strings, so they use
                        // decodeStringElement and have no null case.
                        local8 = dec.decodeStringElement(descriptor, 8)
                        bitField0 = bitField0 or 0x0100
                    }

                    9 -> {
                        local9 = dec.decodeStringElement(descriptor, 9)
                        bitField0 = bitField0 or 0x0200
                    }

                    10 -> {
                        local10 = dec.decodeStringElement(descriptor, 10)
                        bitField0 = bitField0 or 0x0400
                    }

                    11 -> {
                        local11 = dec.decodeIntElement(descriptor, 11)
                        bitField0 = bitField0 or 0x0800
                    }

                    12 -> {
                        local12 = dec.decodeIntElement(descriptor, 12)
                        bitField0 = bitField0 or 0x1000
                    }

                    13 -> {
                        // c[13]!! depends on slot 13 of the companion array being non-null; .value
                        // builds the list serializer on first use, and each list entry then goes
                        // through GetEpisodesSavesTranslationSerializer.
                        local13 = dec.decodeNullableSerializableElement(descriptor, 13, c[13]!!.value, local13)
                        bitField0 = bitField0 or 0x2000
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // Closes the structure before validation, so any missing-field exception is raised
            // after the decoder has left this object.
            dec.endStructure(descriptor)
            // Every one of the 14 fields is required
            if (0x3fff != (bitField0 and 0x3fff)) {
                // 0x3fff has bits 0 to 13 set. If translations never arrived, bitField0 is 0x1fff,
                // the check fails, and the exception reports the elements whose bits are clear.
                throwMissingFieldException(bitField0, 0x3fff, descriptor)
            }
            // Arguments are positional in element order. local8 to local10 use !! because they
            // start null, but the mask check guarantees they were assigned.
            GetEpisodesSavesHistoryEpisode(
                local0,
                local1,
                local2,
                local3,
                local4,
                local5,
                local6,
                local7,
                local8!!,
                local9!!,
                local10!!,
                local11,
                local12,
                local13,
            )
        }
    }

    /**
     * Writes each element in index order 0 to 13. The three timestamps and translations go through
     * the nullable encoder path, so null values are handed to the format.
     */
    override fun serialize(
        encoder: Encoder,
        value: GetEpisodesSavesHistoryEpisode,
    ) {
        val v = value
        val enc = encoder.beginStructure(
            descriptor,
        )
        enc.encodeIntElement(descriptor, 0, v.ID)
        enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), v.CreatedAt)
        enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), v.UpdatedAt)
        enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), v.DeletedAt)
        enc.encodeIntElement(descriptor, 4, v.number)
        enc.encodeIntElement(descriptor, 5, v.season)
        enc.encodeLongElement(descriptor, 6, v.anime_id)
        enc.encodeLongElement(descriptor, 7, v.serial_id)
        enc.encodeStringElement(descriptor, 8, v.title)
        enc.encodeStringElement(descriptor, 9, v.description)
        enc.encodeStringElement(descriptor, 10, v.picture)
        enc.encodeIntElement(descriptor, 11, v.last_thumb_index)
        enc.encodeIntElement(descriptor, 12, v.duration)
        // Uses the same lazily built list serializer as deserialize and childSerializers.
        enc.encodeNullableSerializableElement(
            descriptor,
            13,
            GetEpisodesSavesHistoryEpisode.serializers[13]!!.value,
            v.translations,
        )
        enc.endStructure(
            descriptor,
        )
    }
}
