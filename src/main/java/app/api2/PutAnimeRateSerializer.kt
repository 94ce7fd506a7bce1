package app.api2

import app.codec.ObjectCodec
import app.codec.UnknownFieldException
import app.ui.screens.nullable
import codec.CompositeDecoder
import codec.Decoder
import codec.Encoder
import descriptors.DescriptorMember
import encoders.EncodingCompositeEncoder
import serializers.GeneratedSerializer
import serializers.IntSerializer
import serializers.LongSerializer
import serializers.PluginGeneratedSerialDescriptor
import serializers.StringSerializer

object PutAnimeRateSerializer : GeneratedSerializer<PutAnimeRate> {

    /**
     * The seven element indices here must stay in the same order as childSerializers, the decode
     * branches and the encode calls. Every element is marked non-optional.
     */
    override val descriptor: DescriptorMember = PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.put.PutAnimeRate", this, 7).apply {
        addElement("ID", false)
        addElement("CreatedAt", false)
        addElement("UpdatedAt", false)
        addElement("DeletedAt", false)
        addElement("anime_id", false)
        addElement("user_id", false)
        addElement("value", false)
    }

    /**
     * Order matches the descriptor: indices 1, 2, 3 and 5 may be null, while 0 and 6 are Int and 4
     * is Long.
     */
    override fun childSerializers(): Array<ObjectCodec<*>> {
        val createdAtSerializer = nullable(StringSerializer)
        val updatedAtSerializer = nullable(StringSerializer)
        val deletedAtSerializer = nullable(StringSerializer)
        val userIdSerializer = nullable(StringSerializer)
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

    override fun deserialize(decoder: Decoder): PutAnimeRate {
        val descriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        var continueLoop = true
        // Bit n is set once element n has been read. With all seven read the mask is 0x7f, which
        // is 127.
        var bitMask = 0

        // Placeholders only; the constructor taking the mask rejects the result unless every field
        // was actually decoded.
        var id = 0
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var animeId = 0L
        var userId: String? = null
        var value = 0

        while (continueLoop) {
            // A return of -1 means no more elements. Elements can arrive in any order, and a
            // repeated index overwrites the earlier value.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> continueLoop = false
                0 -> {
                    id = compositeDecoder.decodeIntElement(descriptor, 0)
                    bitMask = bitMask or (1 shl 0)
                }
                1 -> {
                    // The current value is passed in as the previous one, so a repeated key is
                    // decoded with the earlier value at hand.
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

        // Called only after the loop ends on -1, so the structure is closed once all of its
        // elements have been consumed.
        compositeDecoder.endStructure(descriptor)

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

    override fun serialize(encoder: Encoder, value: PutAnimeRate) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // Fails with a cast exception if the encoder supplies any other composite type. Ints go
        // through writeIntElement, whose argument order differs from the other calls.
        compositeEncoder as EncodingCompositeEncoder

        compositeEncoder.writeIntElement(
            0,
            value.id,
            descriptor
        )

        // Null timestamps and user ids are written as explicit nulls, never omitted.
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

        compositeEncoder.writeIntElement(
            6,
            value.value,
            descriptor
        )

        compositeEncoder.endStructure(descriptor)
    }
}
