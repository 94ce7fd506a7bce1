/*
 * Serializes PostEmailRequest as two nullable string elements, redirect at index 0 and email at
 * index 1. deserialize fills one local per index and sets bit 1 or 2. It passes the mask to the
 * class's decoding constructor, which demands both. serialize writes both values in index order,
 * whether or not they are null.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.serial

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

object PostEmailRequestSerializer : GeneratedSerializer<PostEmailRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AuthService.Post.requests.PostEmailRequest", this, 2).apply {
            // Both elements are non-optional, in step with the constructor's mask of 3, so neither
            // key may be left out of the input.
            addElement("redirect", isOptional = false)
            addElement("email", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): PostEmailRequest {
        val descriptor = descriptor
        return decoder.beginStructure(descriptor).run {
            var bitMask0 = 0
            var local0: kotlin.String? = null
            var local1: kotlin.String? = null
            var shouldContinue = true
            while (shouldContinue) {
                val index = decodeElementIndex(descriptor)
                // Keys may arrive in either order. Each branch writes only its own local and bit,
                // so email before redirect yields the same mask of 3.
                when (index) {
                    -1 -> shouldContinue = false
                    0 -> {
                        local0 = decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        local1 = decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                        bitMask0 = bitMask0 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            PostEmailRequest(bitMask0, local0, local1)
        }
    }

    override fun serialize(encoder: Encoder, value: PostEmailRequest) {
        val descriptor: SerialDescriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            // An object made by the email-only constructor writes an empty-string redirect here,
            // not null.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.redirect)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.email)
            endStructure(descriptor)
        }
    }

}
