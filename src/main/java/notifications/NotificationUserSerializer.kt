// The plugin descriptor and primitive serializers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package notifications

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException

/**
 * Maps NotificationUser to twelve elements. Each index must match across the descriptor,
 * childSerializers, the when branches, serialize and the positional arguments to
 * NotificationUser's constructor.
 */
@OptIn(InternalSerializationApi::class)
object NotificationUserSerializer : GeneratedSerializer<NotificationUser> {
    /**
     * Every element is required. Elements 1 and 11 are collections whose serializers come from
     * NotificationUser.childSerializers rather than being named here.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.NotificationsService.NotificationUser",
            this, 12).apply {
            addElement("id", false)
            addElement("createdDate", false)
            addElement("username", false)
            addElement("avatar", false)
            addElement("status", false)
            addElement("emoji", false)
            addElement("coins", false)
            addElement("exp", false)
            addElement("level", false)
            addElement("emailVerified", false)
            addElement("su", false)
            addElement("subscriptions", false)
        }

    /**
     * Reads NotificationUser.childSerializers once and takes entries 1 and 11 from it. The !!
     * fails with NullPointerException when either entry is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val NotificationCs = NotificationUser.childSerializers
        return arrayOf(
            StringSerializer.nullable,
            NotificationCs[1]?.value!!.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            NotificationCs[11]?.value!!.nullable,
        )
    }

    /**
     * Reads twelve elements in input order into locals and records each index as a bit in flagBit
     * (bits 0 to 11, so at most 0xfff). It then passes that mask first to NotificationUser's
     * constructor along with the values.
     */
    override fun deserialize(decoder: Decoder): NotificationUser {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        // Looked up once before the loop so both collection branches share the same array.
        val NotificationCs = NotificationUser.childSerializers
        var id: String? = null
        var createdDate: List<Int>? = null
        var username: String? = null
        var avatar: String? = null
        var status: String? = null
        var emoji: String? = null
        var coins: Int? = null
        var exp: Int? = null
        var level: Int? = null
        var emailVerified: Boolean? = null
        var superUser: Boolean? = null
        var subscriptions: List<api.serializers.SettingsUserSubscriptions>? = null

        var flagBit = 0
        var index: Int

        var loopFlag = true
        while (loopFlag) {
            // -1 ends the loop when no elements remain. Any index not listed, such as 12, raises
            // UnknownFieldException.
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> loopFlag = false
                0 -> {
                    id = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, id)
                    flagBit = flagBit or (0x00000001 shl 0)
                }
                1 -> {
                    // The result is cast to List<Int>? to fit the local. A null list still sets
                    // bit 1.
                    createdDate = composite.decodeNullableSerializableElement(descriptor, 1,
                        NotificationCs[1]?.value!!, createdDate) as List<Int>?
                    flagBit = flagBit or (0x00000001 shl 1)
                }
                2 -> {
                    username = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, username)
                    flagBit = flagBit or (0x00000001 shl 2)
                }
                3 -> {
                    avatar = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, avatar)
                    flagBit = flagBit or (0x00000001 shl 3)
                }
                4 -> {
                    status = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, status)
                    flagBit = flagBit or (0x00000001 shl 4)
                }
                5 -> {
                    emoji = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, emoji)
                    flagBit = flagBit or (0x00000001 shl 5)
                }
                6 -> {
                    coins = composite.decodeNullableSerializableElement(descriptor, 6, IntSerializer, coins)
                    flagBit = flagBit or (0x00000001 shl 6)
                }
                7 -> {
                    exp = composite.decodeNullableSerializableElement(descriptor, 7, IntSerializer, exp)
                    flagBit = flagBit or (0x00000001 shl 7)
                }
                8 -> {
                    level = composite.decodeNullableSerializableElement(descriptor, 8, IntSerializer, level)
                    flagBit = flagBit or (0x00000001 shl 8)
                }
                9 -> {
                    emailVerified = composite.decodeNullableSerializableElement(descriptor, 9,
                        BooleanSerializer, emailVerified)
                    flagBit = flagBit or (0x00000001 shl 9)
                }
                10 -> {
                    // Stored in the local superUser. The input must still use the key registered
                    // at index 10 of the descriptor.
                    superUser = composite.decodeNullableSerializableElement(descriptor, 10,
                        BooleanSerializer, superUser)
                    flagBit = flagBit or (0x00000001 shl 10)
                }
                11 -> {
                    // Decodes the subscriptions collection with entry 11 of
                    // NotificationUser.childSerializers and casts it to a list of
                    // SettingsUserSubscriptions. Its bit, 0x800, is the highest.
                    subscriptions = composite.decodeNullableSerializableElement(descriptor, 11,
                        NotificationCs[11]?.value!!, subscriptions) as List<api.serializers.SettingsUserSubscriptions>?
                    flagBit = flagBit or (0x00000001 shl 11)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Called after the loop so the decoder finishes this object before control returns to
        // NotificationContentSerializer or any other caller.
        composite.endStructure(descriptor)
        // flagBit is passed as the first argument. With all twelve keys present it equals 0xfff,
        // and with only "avatar" absent it is 0xff7.
        return NotificationUser(
            flagBit,
            id,
            createdDate,
            username,
            avatar,
            status,
            emoji,
            coins,
            exp,
            level,
            emailVerified,
            superUser,
            subscriptions
        )
    }

    /**
     * Writes all twelve elements in index order, nulls included. superUser goes out under the key
     * registered at index 10.
     */
    override fun serialize(encoder: Encoder, value: NotificationUser) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.id)
        // Fetched after element 0 is written but before the two collection elements that need it.
        // A null entry makes !! throw midway through encoding, after earlier elements were already
        // emitted.
        val NotificationCs = NotificationUser.childSerializers
        composite.encodeNullableSerializableElement(descriptor, 1,
            NotificationCs[1]?.value!!, value.createdDate)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.username)
        composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.avatar)
        composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.status)
        composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.emoji)
        composite.encodeNullableSerializableElement(descriptor, 6, IntSerializer, value.coins)
        composite.encodeNullableSerializableElement(descriptor, 7, IntSerializer, value.exp)
        composite.encodeNullableSerializableElement(descriptor, 8, IntSerializer, value.level)
        composite.encodeNullableSerializableElement(descriptor, 9, BooleanSerializer, value.emailVerified)
        composite.encodeNullableSerializableElement(descriptor, 10, BooleanSerializer, value.superUser)
        composite.encodeNullableSerializableElement(descriptor, 11,
            NotificationCs[11]?.value!!, value.subscriptions)
        // Closes the structure begun by beginStructure, after which a nesting caller continues
        // with its next element.
        composite.endStructure(descriptor)
    }
}
