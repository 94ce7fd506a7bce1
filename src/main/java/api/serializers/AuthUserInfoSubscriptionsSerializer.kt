/*
 * Encodes and decodes AuthUserInfoSubscriptions as a structure of three nullable string elements.
 * It is written by hand in the GeneratedSerializer form. The descriptor fixes the element names
 * and the indices 0 to 2, and serialize writes the fields in that index order. deserialize reads
 * elements in whatever order the format reports them, marks each index in a bit mask, and builds
 * the object only once every index has been seen. The file-level suppressions allow calls to
 * library-internal helpers such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package api.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object AuthUserInfoSubscriptionsSerializer : GeneratedSerializer<AuthUserInfoSubscriptions> {

    /**
     * Element indices follow the addElement order, and the count 3 must equal the number of
     * addElement calls. isOptional = false makes every key required on input, even though its
     * value may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.AuthUserInfoSubscriptions", this, 3).also {
            it.addElement("id", isOptional = false)
            it.addElement("startDate", isOptional = false)
            it.addElement("endDate", isOptional = false)

        }

    /**
     * The descriptor, built with this serializer, takes its element descriptors from this array,
     * so entry i must describe element i: id, startDate, endDate.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: AuthUserInfoSubscriptions) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.startDate)
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.endDate)
        composite.endStructure(descriptor)
    }


    override fun deserialize(decoder: Decoder): AuthUserInfoSubscriptions {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)

        // Bit i is set once element i is decoded; a repeated key only sets the same bit again.
        var bitMask0 = 0

        var f0: String? = null
        var f1: String? = null
        var f2: String? = null

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> break

                0 -> {
                    f0 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        f0
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                1 -> {
                    f1 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        f1
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                2 -> {
                    f2 = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        f2
                    )
                    bitMask0 = bitMask0 or (1 shl index)
                }

                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // All 3 elements are required
        if ((bitMask0 and 7) != 7) {
            // Example: input with only id and endDate leaves the mask at 1 or 4 = 5. Since 5 and 7
            // is 5, not 7, the exception reports startDate as missing.
            throwMissingFieldException(bitMask0, 7, descriptor)
        }

        return AuthUserInfoSubscriptions(
            f0,
            f1,
            f2
        )

    }


}
