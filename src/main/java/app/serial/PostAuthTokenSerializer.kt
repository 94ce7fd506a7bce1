/*
 * Reads and writes PostAuthToken through one nullable element named token. deserialize collects
 * each element the decoder reports into a local value and a bit mask. It then passes both to the
 * PostAuthToken decoding constructor, which rejects a mask without bit 1. serialize emits the
 * single element. The same descriptor drives both directions and is the one named in the
 * missing-field error.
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

object PostAuthTokenSerializer : GeneratedSerializer<PostAuthToken> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AuthService.Post.requests.PostAuthToken", this, 1).apply {
            addElement("token", isOptional = false)
        }

    /**
     * Position 0 must stay the nullable String serializer for token, because the descriptor built
     * with this object takes its element types from this array by index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): PostAuthToken {
        val descriptor = descriptor
        return decoder.beginStructure(descriptor).run {
            var bitMask0 = 0
            var local0: kotlin.String? = null
            var shouldContinue = true
            while (shouldContinue) {
                val index = decodeElementIndex(descriptor)
                // Index -1 ends the loop. An explicit null for token still reaches branch 0 and
                // sets the bit, so only a missing key makes the constructor throw.
                when (index) {
                    -1 -> shouldContinue = false
                    0 -> {
                        local0 = decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            PostAuthToken(bitMask0, local0)
        }
    }

    override fun serialize(encoder: Encoder, value: PostAuthToken) {
        val descriptor: SerialDescriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.token)
            endStructure(descriptor)
        }
    }

}
