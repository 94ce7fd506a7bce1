/*
 * Converts PutAnimeRate to and from a structured format as seven elements with fixed indices 0 to
 * 6. The descriptor, childSerializers, deserialize and serialize all rely on the same index order.
 * Decoding reads elements in whatever order the input gives and records each one in a bitmask. The
 * data class constructor then rejects the result unless all seven bits are set.
 */
package app.api2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PutAnimeRateSerializer : GeneratedSerializer<PutAnimeRate> {

    /**
     * The serial name and seven element names define the wire keys; every element is marked
     * non-optional, so each must be present when decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.put.PutAnimeRate", this, 7).apply {
        addElement("ID", false)
        addElement("CreatedAt", false)
        addElement("UpdatedAt", false)
        addElement("DeletedAt", false)
        addElement("anime_id", false)
        addElement("user_id", false)
        addElement("value", false)
    }

    /**
     * Entries line up with descriptor indices; the four string elements are wrapped as nullable to
     * match the String? properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val createdAtSerializer = StringSerializer.nullable
        val updatedAtSerializer = StringSerializer.nullable
        val deletedAtSerializer = StringSerializer.nullable
        val userIdSerializer = StringSerializer.nullable
        return arrayOf(
            IntSerializer,
            createdAtSerializer,
            updatedAtSerializer,
            deletedAtSerializer,
            LongSerializer,
            userIdSerializer,
            IntSerializer
        )
    }

    /**
     * Loops over decodeElementIndex until the decoder reports the end of the structure, storing
     * each element in a local by its index.
     */
    override fun deserialize(decoder: Decoder): PutAnimeRate {
        val descriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        var continueLoop = true
        // Bit i is set when element i is read; all seven give 0x7f (127), the value the
        // constructor requires.
        var bitMask = 0

        // Placeholders only: a field left at this default also leaves its bit clear, so the
        // constructor throws rather than keeping it.
        var id = 0
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var animeId = 0L
        var userId: String? = null
        var value = 0

        while (continueLoop) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> continueLoop = false
                0 -> {
                    id = compositeDecoder.decodeIntElement(descriptor, 0)
                    bitMask = bitMask or (1 shl 0)
                }
                1 -> {
                    // The current local is passed as the previous value; if a key repeats, the
                    // later decode replaces the earlier one and the bit stays set.
                    createdAt = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        createdAt
                    )
                    bitMask = bitMask or (1 shl 1)
                }
                2 -> {
                    updatedAt = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer,
                        updatedAt
                    )
                    bitMask = bitMask or (1 shl 2)
                }
                3 -> {
                    deletedAt = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        StringSerializer,
                        deletedAt
                    )
                    bitMask = bitMask or (1 shl 3)
                }
                4 -> {
                    animeId = compositeDecoder.decodeLongElement(descriptor, 4)
                    bitMask = bitMask or (1 shl 4)
                }
                5 -> {
                    userId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        StringSerializer,
                        userId
                    )
                    bitMask = bitMask or (1 shl 5)
                }
                6 -> {
                    value = compositeDecoder.decodeIntElement(descriptor, 6)
                    bitMask = bitMask or (1 shl 6)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Closes the structure before building the object, so a missing-field error comes after
        // the whole input has been consumed.
        compositeDecoder.endStructure(descriptor)

        // Sends the mask along with the values; for example, input with every key except "user_id"
        // gives 0x5f, and the constructor throws a missing-field exception.
        return PutAnimeRate(
            bitMask,
            id,
            createdAt,
            updatedAt,
            deletedAt,
            animeId,
            userId,
            value
        )
    }

    /**
     * Writes all seven elements in index order, with no presence checks.
     */
    override fun serialize(encoder: Encoder, value: PutAnimeRate) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeIntElement(
            descriptor,
            0,
            value.id
        )

        // Nullable strings are handed to the encoder even when null; whether a null is written out
        // is left to the encoder.
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            value.createdAt
        )

        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            StringSerializer,
            value.updatedAt
        )

        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            3,
            StringSerializer,
            value.deletedAt
        )

        compositeEncoder.encodeLongElement(
            descriptor,
            4,
            value.animeId
        )

        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            5,
            StringSerializer,
            value.userId
        )

        compositeEncoder.encodeIntElement(
            descriptor,
            6,
            value.value
        )

        // Pairs with beginStructure; the structure must be closed after the last element.
        compositeEncoder.endStructure(descriptor)
    }
}
