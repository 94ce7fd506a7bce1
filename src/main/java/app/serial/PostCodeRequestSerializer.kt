/*
 * Converts PostCodeRequest to and from a single nullable code element. Decoding loops until the
 * decoder signals the end, keeps the last code it read and marks bit 1. It then lets the
 * PostCodeRequest constructor reject input where code never appeared. Encoding writes code,
 * whether null or not, and ends the structure.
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

object PostCodeRequestSerializer : GeneratedSerializer<PostCodeRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AuthService.Post.requests.PostCodeRequest", this, 1).apply {
            addElement("code", isOptional = false)
        }

    /**
     * Each entry lines up with an addElement call by index, so a new field needs an entry in both
     * places at the same position.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): PostCodeRequest {
        val descriptor = descriptor
        return decoder.beginStructure(descriptor).run {
            var bitMask0 = 0
            var local0: kotlin.String? = null
            var shouldContinue = true
            while (shouldContinue) {
                val index = decodeElementIndex(descriptor)
                // Any index other than 0 or -1 cannot belong to this one-element descriptor and is
                // reported as UnknownFieldException.
                when (index) {
                    -1 -> shouldContinue = false
                    0 -> {
                        local0 = decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure must follow the loop so the decoder can finish the object before the
            // result is built.
            endStructure(descriptor)
            PostCodeRequest(bitMask0, local0)
        }
    }

    override fun serialize(encoder: Encoder, value: PostCodeRequest) {
        val descriptor: SerialDescriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.code)
            endStructure(descriptor)
        }
    }

}
