/*
 * Reads and writes PostReloadTokenByRefresh through one nullable refreshToken element. Decoding
 * repeats decodeElementIndex until it returns -1, stores any refreshToken value and sets bit 1. It
 * then builds the object through the mask-checking constructor. Encoding emits refreshToken and
 * closes the structure. The descriptor below is the one the constructor cites when the key is
 * missing.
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

object PostReloadTokenByRefreshSerializer : GeneratedSerializer<PostReloadTokenByRefresh> {
    /**
     * The serial name given here, rather than the Kotlin class name, is what the descriptor
     * reports. The element name refreshToken is the key that formats read and write.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AuthService.Post.requests.PostReloadTokenByRefresh", this, 1).apply {
            addElement("refreshToken", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): PostReloadTokenByRefresh {
        val descriptor = descriptor
        return decoder.beginStructure(descriptor).run {
            var bitMask0 = 0
            var local0: kotlin.String? = null
            var shouldContinue = true
            while (shouldContinue) {
                val index = decodeElementIndex(descriptor)
                when (index) {
                    -1 -> shouldContinue = false
                    0 -> {
                        // The current local0 is passed as the previous value, and the new result
                        // is assigned over it when the key repeats.
                        local0 = decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // A mask of 0 here means the key never appeared, and the constructor throws.
            PostReloadTokenByRefresh(bitMask0, local0)
        }
    }

    override fun serialize(encoder: Encoder, value: PostReloadTokenByRefresh) {
        val descriptor: SerialDescriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.refreshToken)
            endStructure(descriptor)
        }
    }

}
