/*
 * Converts GetMyAnimeRate to and from a seven-element structure with kotlinx.serialization. The
 * descriptor fixes each element's wire name and index, and childSerializers lists the element
 * serializers in that same index order. Both deserialize and serialize address elements by those
 * indices, so all three must change together. Decoding records each element it meets in a bit mask
 * and rejects the structure unless all seven were seen. Encoding writes every element in index
 * order, nulls included.
 */
package anime.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [GetMyAnimeRate].
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GetMyAnimeRateSerializer : GeneratedSerializer<GetMyAnimeRate> {

    /**
     * Element order sets the indices 0 to 6 used below. Every element is non-optional, so the
     * three nullable time fields must still appear as keys, though their values may be null.
     */
    override val descriptor = buildClassSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.GetMyAnimeRate") {
        element("ID", Int.serializer().descriptor, isOptional = false)
        element("CreatedAt", String.serializer().nullable.descriptor, isOptional = false)
        element("UpdatedAt", String.serializer().nullable.descriptor, isOptional = false)
        element("DeletedAt", String.serializer().nullable.descriptor, isOptional = false)
        element("anime_id", Int.serializer().descriptor, isOptional = false)
        element("user_id", String.serializer().descriptor, isOptional = false)
        element("value", Int.serializer().descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer(),
        String.serializer(),
        Int.serializer(),
    )

    /**
     * Reads elements in whatever order the decoder yields them. Reading index i sets bit 1 shl i
     * in seen, so all seven together give the mask 0x7f.
     */
    override fun deserialize(decoder: Decoder): GetMyAnimeRate {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var id = 0
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var animeId = 0
        var userId: String? = null
        var value = 0
        loop@ while (true) {
            // -1 is the decoder's done marker, and any index outside 0..6 throws
            // UnknownFieldException. A repeated key overwrites the earlier value and sets the same
            // bit again.
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    id = dec.decodeIntElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    // The current value is passed as the previous one. An explicit null still sets
                    // bit 0x2, so null counts as present, and only a missing key fails the mask
                    // check.
                    createdAt = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), createdAt)
                    seen = seen or 0x2
                }
                2 -> {
                    updatedAt = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), updatedAt)
                    seen = seen or 0x4
                }
                3 -> {
                    deletedAt = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), deletedAt)
                    seen = seen or 0x8
                }
                4 -> {
                    animeId = dec.decodeIntElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    userId = dec.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    value = dec.decodeIntElement(descriptor, 6)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // All seven fields are required.
        if ((seen and 0x7f) != 0x7f) throwMissingFieldException(seen, 0x7f, descriptor)
        // Example: input without "value" leaves seen at 0x3f, which differs from 0x7f, so the
        // check above throws and this line is not reached. Once the check passes, bit 0x20 shows
        // that decodeStringElement assigned userId, so the !! does not fail.
        return GetMyAnimeRate(
            ID = id,
            CreatedAt = createdAt,
            UpdatedAt = updatedAt,
            DeletedAt = deletedAt,
            anime_id = animeId,
            user_id = userId!!,
            value = value,
        )
    }

    /**
     * Encodes all seven elements unconditionally, in index order. Nullable fields go through
     * encodeNullableSerializableElement, which writes a null value rather than skipping the key,
     * so the output passes the decoder's mask check.
     */
    override fun serialize(encoder: Encoder, value: GetMyAnimeRate) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.ID)
        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.CreatedAt)
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.UpdatedAt)
        composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.DeletedAt)
        composite.encodeIntElement(descriptor, 4, value.anime_id)
        composite.encodeStringElement(descriptor, 5, value.user_id)
        composite.encodeIntElement(descriptor, 6, value.value)
        composite.endStructure(descriptor)
    }
}
