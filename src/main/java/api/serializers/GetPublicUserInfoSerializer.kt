/*
 * Converts GetPublicUserInfo to and from kotlinx.serialization formats using a ten-element
 * descriptor; each element's position sets its index, its seen bit and when it is encoded.
 * Decoding accepts elements in any order and gives element i the bit 2 to the power i. After
 * endStructure it throws unless all ten bits (1023) are present, so a null value passes but an
 * absent key does not. Both list elements take their serializers from
 * GetPublicUserInfo.serializers, so childSerializers, deserialize and serialize share the lazily
 * built instances.
 */
package api.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object GetPublicUserInfoSerializer : GeneratedSerializer<GetPublicUserInfo> {

    /**
     * This serial name, not the Kotlin class name, identifies the type in the descriptor and in
     * missing-field errors.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.brilador.ruanitype.api.Models.UsersService.get.GetPublicUserInfo",
        this,
        10
    ).apply {
        addElement("id", false)
        addElement("createdDate", false)
        addElement("username", false)
        addElement("status", false)
        addElement("emoji", false)
        addElement("level", false)
        addElement("exp", false)
        // The wire name is su while the property is superUser. deserialize maps index 7 back to
        // superUser, and changing this string changes the expected key.
        addElement("su", false)
        addElement("badges", false)
        addElement("subscriptions", false)
    }

    /**
     * Entries must follow descriptor order. The two list entries are wrapped in nullable because
     * their properties are nullable, and the !! needs slots 8 and 9 filled.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Boolean.serializer().nullable,
        GetPublicUserInfo.serializers[8]!!.value.nullable,
        GetPublicUserInfo.serializers[9]!!.value.nullable
    )

    override fun deserialize(decoder: Decoder): GetPublicUserInfo {
        val input = decoder.beginStructure(descriptor)
        val serializer = GetPublicUserInfo.serializers
        var isDecode = true
        // Example: input with every element except subscriptions ends with seen = 511. Since 511
        // and 1023 = 511, not 1023, decoding throws for the missing element.
        var seen = 0
        var id: String? = null
        var createdDate: String? = null
        var username: String? = null
        var status: String? = null
        var emoji: String? = null
        var level: Int? = null
        var exp: Int? = null
        var su: Boolean? = null
        var badges: List<*>? = null
        var subscriptions: List<*>? = null
        while (isDecode) {
            when(val index = input.decodeElementIndex(descriptor)){
                CompositeDecoder.DECODE_DONE -> isDecode = false
                0 -> {
                    // id is the only element read without a nullable wrapper, matching its
                    // non-null property.
                    id = input.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    createdDate = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), createdDate)
                    seen = seen or 2
                }
                2 -> {
                    username = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), username)
                    seen = seen or 4
                }
                3 -> {
                    status = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), status)
                    seen = seen or 8
                }
                4 -> {
                    emoji = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), emoji)
                    seen = seen or 16
                }
                5 -> {
                    level = input.decodeNullableSerializableElement(descriptor, index, Int.serializer(), level)
                    seen = seen or 32
                }
                6 -> {
                    exp = input.decodeNullableSerializableElement(descriptor, index, Int.serializer(), exp)
                    seen = seen or 64
                }
                7 -> {
                    su = input.decodeNullableSerializableElement(descriptor, index, Boolean.serializer(), su)
                    seen = seen or 128
                }
                8 -> {
                    // Index 8 reuses the lazily built badges list serializer. The previous value
                    // is passed in case the key repeats.
                    badges = input.decodeNullableSerializableElement(descriptor, index, serializer[8]!!.value, badges)
                    seen = seen or 256
                }
                9 -> {
                    subscriptions = input.decodeNullableSerializableElement(descriptor, index, serializer[9]!!.value, subscriptions)
                    seen = seen or 512
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // every element is required
        if ((seen and 1023) != 1023) throwMissingFieldException(seen, 1023, descriptor)
        // The !! is reached only after the check above passes, and bit 1 is set only after
        // decodeStringElement returned a value.
        return GetPublicUserInfo(
            id = id!!,
            createdDate = createdDate,
            username = username,
            status = status,
            emoji = emoji,
            level = level,
            exp = exp,
            superUser = su,
            badges = badges,
            subscriptions = subscriptions
        )
    }

    /**
     * Writes all ten elements in index order, unconditionally and including null values. How a
     * null element appears is left to the format.
     */
    override fun serialize(encoder: Encoder, value: GetPublicUserInfo) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.createdDate)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.username)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.status)
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.emoji)
        output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.level)
        output.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.exp)
        output.encodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), value.superUser)
        // The cast to KSerializer<List<*>> matches the stored serializer to the star-projected
        // badges and subscriptions properties so the call compiles.
        output.encodeNullableSerializableElement(descriptor, 8, GetPublicUserInfo.serializers[8]!!.value as KSerializer<List<*>>, value.badges)
        output.encodeNullableSerializableElement(descriptor, 9, GetPublicUserInfo.serializers[9]!!.value as KSerializer<List<*>>, value.subscriptions)
        output.endStructure(descriptor)
    }
}
