/*
 * Maps PostAuthWithPasswordRequest to and from three elements: code as a plain string, and
 * username and password as nullable strings. deserialize accepts the elements in any order and
 * sets bit 1, 2 or 4 for index 0, 1 or 2. It leaves the required-field check to the class's
 * decoding constructor. serialize always writes all three in index order before closing the
 * structure.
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

object PostAuthWithPasswordRequestSerializer : GeneratedSerializer<PostAuthWithPasswordRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AuthService.Post.requests.PostAuthWithPasswordRequest", this, 3).apply {
            addElement("code", isOptional = false)
            addElement("username", isOptional = false)
            addElement("password", isOptional = false)
        }

    /**
     * Entries follow the element order code, username, password. Only code is non-nullable, which
     * matches the decodeStringElement call for index 0 below.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): PostAuthWithPasswordRequest {
        val descriptor = descriptor
        return decoder.beginStructure(descriptor).run {
            var bitMask0 = 0
            var local0: kotlin.String? = null
            var local1: kotlin.String? = null
            // local2 holds code, local0 holds username and local1 holds password. code starts as
            // an empty string only because its type is non-null, and a missing code still fails
            // through the unset bit 1.
            var local2: kotlin.String = ""
            var shouldContinue = true
            while (shouldContinue) {
                val index = decodeElementIndex(descriptor)
                when (index) {
                    -1 -> shouldContinue = false
                    0 -> {
                        local2 = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        // A repeated key just overwrites the earlier value, and the bit stays set.
                        local0 = decodeNullableSerializableElement(descriptor, 1, String.serializer(), local0)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        local1 = decodeNullableSerializableElement(descriptor, 2, String.serializer(), local1)
                        bitMask0 = bitMask0 or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // Argument order is mask, code, username, password, so local2 goes first. Swapping
            // locals here would move values between fields without any error.
            PostAuthWithPasswordRequest(bitMask0, local2, local0, local1)
        }
    }

    override fun serialize(encoder: Encoder, value: PostAuthWithPasswordRequest) {
        val descriptor: SerialDescriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.code)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.username)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.password)
            endStructure(descriptor)
        }
    }

}
