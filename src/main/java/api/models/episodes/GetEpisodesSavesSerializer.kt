/*
 * Converts GetEpisodesSaves to and from a kotlinx.serialization format element by element, nesting
 * GetEpisodesSavesEpisode through its own serializer. The descriptor fixes twelve names and
 * indices 0 to 11. childSerializers, the deserialize branches, serialize and the constructor call
 * all depend on that same order. deserialize takes elements in input order, sets one mask bit per
 * element and rejects the input unless all twelve bits are set, so even the nullable timestamps
 * and episode must be present as keys. serialize hands every element to the encoder in index
 * order.
 */
package api.models.episodes

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object GetEpisodesSavesSerializer : GeneratedSerializer<GetEpisodesSaves> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.brilador.ruanitype.api.Models.EpisodesService.get.GetEpisodesSaves") {
        element("ID", Int.serializer().descriptor)
        element("CreatedAt", String.serializer().nullable.descriptor)
        element("UpdatedAt", String.serializer().nullable.descriptor)
        element("DeletedAt", String.serializer().nullable.descriptor)
        element("user_id", String.serializer().descriptor)
        // The nested episode is described by its own serializer's descriptor and may be null.
        element("episode", GetEpisodesSavesEpisode.serializer().nullable.descriptor)
        element("episode_id", Int.serializer().descriptor)
        element("time", Int.serializer().descriptor)
        element("duration", Int.serializer().descriptor)
        element("translation", String.serializer().descriptor)
        element("anime_id", Int.serializer().descriptor)
        element("hidden", Boolean.serializer().descriptor)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Position n must hold the serializer for descriptor element n; index 5 is the nullable
        // episode serializer.
        return arrayOf(Int.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer(), GetEpisodesSavesEpisode.serializer().nullable, Int.serializer(), Int.serializer(), Int.serializer(), String.serializer(), Int.serializer(), Boolean.serializer())
    }
    override fun deserialize(decoder: Decoder): GetEpisodesSaves {
        // Primitive holders start at 0 or false and the two required strings start at null; none
        // of these defaults reach the result, because any missing key fails the mask check.
        var id: Int = 0
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var userId: String? = null
        var episode: GetEpisodesSavesEpisode? = null
        var episodeId: Int = 0
        var time: Int = 0
        var duration: Int = 0
        var translation: String? = null
        var animeId: Int = 0
        var hidden: Boolean = false
        val inputClassDesc: CompositeDecoder = decoder.beginStructure(descriptor)
        var cont: Boolean = true
        var seen: Int = 0
        while (cont) {
            // Indices come in input order; any value other than 0 to 11 or DECODE_DONE throws
            // UnknownFieldException.
            val i: Int = inputClassDesc.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> cont = false
                // Index n sets bit 2^n, so user_id sets 16 and hidden sets 2048. If a primitive
                // key repeats, the later value overwrites the earlier one.
                0 -> { seen = (seen or 1)
                    id = inputClassDesc.decodeIntElement(descriptor, 0)
                }
                1 -> { seen = (seen or 2)
                    createdAt = inputClassDesc.decodeNullableSerializableElement(descriptor, 1, String.serializer(), createdAt)
                }
                2 -> { seen = (seen or 4)
                    updatedAt = inputClassDesc.decodeNullableSerializableElement(descriptor, 2, String.serializer(), updatedAt)
                }
                3 -> { seen = (seen or 8)
                    deletedAt = inputClassDesc.decodeNullableSerializableElement(descriptor, 3, String.serializer(), deletedAt)
                }
                4 -> { seen = (seen or 16)
                    // decodeStringElement returns a non-null String, so userId stays null only if
                    // the key never arrives.
                    userId = inputClassDesc.decodeStringElement(descriptor, 4)
                }
                5 -> { seen = (seen or 32)
                    // A null episode is kept as null; an object is decoded in full by
                    // GetEpisodesSavesEpisodeSerializer, which applies its own fourteen-key check.
                    episode = inputClassDesc.decodeNullableSerializableElement(descriptor, 5, GetEpisodesSavesEpisode.serializer(), episode)
                }
                6 -> { seen = (seen or 64)
                    episodeId = inputClassDesc.decodeIntElement(descriptor, 6)
                }
                7 -> { seen = (seen or 128)
                    time = inputClassDesc.decodeIntElement(descriptor, 7)
                }
                8 -> { seen = (seen or 256)
                    duration = inputClassDesc.decodeIntElement(descriptor, 8)
                }
                9 -> { seen = (seen or 512)
                    translation = inputClassDesc.decodeStringElement(descriptor, 9)
                }
                10 -> { seen = (seen or 1024)
                    animeId = inputClassDesc.decodeIntElement(descriptor, 10)
                }
                11 -> { seen = (seen or 2048)
                    hidden = inputClassDesc.decodeBooleanElement(descriptor, 11)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        inputClassDesc.endStructure(descriptor)
        // All twelve elements are required
        if (4095 != (seen and 0xfff)) {
            // 4095 is 2^12 - 1. Example: input missing only "hidden" gives seen 2047, and 2047 !=
            // 4095, so the exception reports hidden rather than defaulting it to false.
            throwMissingFieldException(seen, 4095, descriptor)
        }
        // userId and translation are non-null here because their bits 16 and 512 passed the check.
        // Arguments follow the constructor's order, so episode comes before episodeId.
        return GetEpisodesSaves(id, createdAt, updatedAt, deletedAt, userId!!, episode, episodeId, time, duration, translation!!, animeId, hidden)
    }
    /**
     * Writes elements 0 to 11 in index order; the nested episode is passed to the encoder even
     * when null, leaving the format to decide how a null is written.
     */
    override fun serialize(encoder: Encoder, obj: GetEpisodesSaves) {
        val outputClassDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(outputClassDesc)
        output.encodeIntElement(outputClassDesc, 0, obj.ID)
        output.encodeNullableSerializableElement(outputClassDesc, 1, String.serializer(), obj.CreatedAt)
        output.encodeNullableSerializableElement(outputClassDesc, 2, String.serializer(), obj.UpdatedAt)
        output.encodeNullableSerializableElement(outputClassDesc, 3, String.serializer(), obj.DeletedAt)
        output.encodeStringElement(outputClassDesc, 4, obj.user_id)
        // Encodes through GetEpisodesSavesEpisodeSerializer, which passes all fourteen of its own
        // elements to the encoder.
        output.encodeNullableSerializableElement(outputClassDesc, 5, GetEpisodesSavesEpisode.serializer(), obj.episode)
        output.encodeIntElement(outputClassDesc, 6, obj.episode_id)
        output.encodeIntElement(outputClassDesc, 7, obj.time)
        output.encodeIntElement(outputClassDesc, 8, obj.duration)
        output.encodeStringElement(outputClassDesc, 9, obj.translation)
        output.encodeIntElement(outputClassDesc, 10, obj.anime_id)
        output.encodeBooleanElement(outputClassDesc, 11, obj.hidden)
        output.endStructure(descriptor)
    }
}
