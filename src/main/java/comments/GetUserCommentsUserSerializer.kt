// Built from the serialization plugin's own descriptor, serializer and exception helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package comments

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The element order fixed by descriptor must match the order in childSerializers, deserialize and
 * serialize. A field moved in one of them and not the others decodes into the wrong property.
 */
object GetUserCommentsUserSerializer : GeneratedSerializer<GetUserCommentsUser> {
    /**
     * The 12 elements get indices 0 to 11 in the order they are added, and decodeElementIndex
     * reports these indices.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.CommentsService.get.GetUserCommentsUser", this, 12).apply {
            // Passing false marks the element as not optional, so a key missing from the input is
            // an error even when its property is nullable. An input without "emoji" fails; one
            // with "emoji": null decodes.
            addElement("id", false)
            addElement("createdDate", false)
            addElement("username", false)
            addElement("status", false)
            addElement("sex", false)
            addElement("emoji", false)
            addElement("level", false)
            addElement("exp", false)
            addElement("su", false)
            addElement("mod", false)
            addElement("subscriptions", false)
            addElement("sub", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stri = StringSerializer
        val i = IntSerializer
        val bool = BooleanSerializer
        // Index 0 is the only entry not wrapped in nullable, which matches id being the only
        // non-null property. Index 10 takes the list serializer from the companion's lazy slot and
        // casts it, because that array holds KSerializer<*>.
        return arrayOf(stri, stri.nullable, stri.nullable, stri.nullable, i.nullable, stri.nullable, i.nullable, i.nullable,
                bool.nullable,
                i.nullable, (GetUserCommentsUser.serializers[10]!!.value as KSerializer<List<String>>).nullable, bool.nullable)
    }

    /**
     * Reads elements in whatever order the decoder reports them. Each decoded element is recorded
     * as one bit in seen, and the object is built only once all 12 bits are set.
     */
    override fun deserialize(d: Decoder): GetUserCommentsUser {
        val c = d.beginStructure(descriptor)
        // Bit i is set when element i is decoded. For example, decoding only id and username gives
        // 0x1 or 0x4 = 0x5.
        var seen = 0
        var id: String? = null
        var createdDate: String? = null
        var username: String? = null
        var status: String? = null
        var sex: Int? = null
        var emoji: String? = null
        var level: Int? = null
        var exp: Int? = null
        var su: Boolean? = null
        var mod: Int? = null
        var subscriptions: List<String>? = null
        var sub: Boolean? = null
        while (true) {
            when (val n = c.decodeElementIndex(descriptor)) {
                // DECODE_DONE ends the loop. Any other index outside 0 to 11 falls to the
                // UnknownFieldException branch.
                DECODE_DONE -> break
                // id is read as a plain string with no nullable wrapper, so the decoder itself
                // rejects a null id.
                0 -> { id = c.decodeStringElement(descriptor, n); seen = seen or 0x1 }
                // The current value is passed back to the decoder. If a key appears twice, it is
                // decoded again and its bit is simply set again.
                1 -> { createdDate = c.decodeNullableSerializableElement(descriptor, n, StringSerializer, createdDate); seen = seen or 0x2 }
                2 -> { username = c.decodeNullableSerializableElement(descriptor, n, StringSerializer, username); seen = seen or 0x4 }
                3 -> { status = c.decodeNullableSerializableElement(descriptor, n, StringSerializer, status); seen = seen or 0x8 }
                4 -> { sex = c.decodeNullableSerializableElement(descriptor, n, IntSerializer, sex); seen = seen or 0x10 }
                5 -> { emoji = c.decodeNullableSerializableElement(descriptor, n, StringSerializer, emoji); seen = seen or 0x20 }
                6 -> { level = c.decodeNullableSerializableElement(descriptor, n, IntSerializer, level); seen = seen or 0x40 }
                7 -> { exp = c.decodeNullableSerializableElement(descriptor, n, IntSerializer, exp); seen = seen or 0x80 }
                8 -> { su = c.decodeNullableSerializableElement(descriptor, n, BooleanSerializer, su); seen = seen or 0x100 }
                9 -> { mod = c.decodeNullableSerializableElement(descriptor, n, IntSerializer, mod); seen = seen or 0x200 }
                // This uses the same lazy slot and unchecked cast as childSerializers, so the list
                // decoding matches the declared child serializer.
                10 -> { subscriptions = c.decodeNullableSerializableElement(descriptor, n, GetUserCommentsUser.serializers[10]!!.value as KSerializer<List<String>>, subscriptions); seen = seen or 0x400 }
                11 -> { sub = c.decodeNullableSerializableElement(descriptor, n, BooleanSerializer, sub); seen = seen or 0x800 }
                else -> throw UnknownFieldException(n)
            }
        }
        // The structure is closed before the completeness check. If the seen mask falls short of
        // 0xfff (4095), the check reports the missing indices. For example, an input without emoji
        // leaves seen at 4063, and the cleared bit 0x20 names element 5.
        c.endStructure(descriptor)
        // Every one of the 12 elements is required.
        if (4095 != (seen and 0xfff)) throwMissingFieldException(seen, 4095, descriptor)
        // The check has already confirmed bit 0x1, which proves id was assigned, so id!! cannot
        // throw here.
        return GetUserCommentsUser(id!!, createdDate, username, status, sex, emoji, level, exp, su, mod, subscriptions, sub)
    }

    /**
     * Writes all 12 elements in descriptor order. Null properties are passed to
     * encodeNullableSerializableElement rather than skipped.
     */
    override fun serialize(e: Encoder, value: GetUserCommentsUser) {
        val c = e.beginStructure(descriptor)
        c.encodeStringElement(descriptor, 0, value.id)
        c.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.createdDate)
        c.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.username)
        c.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.status)
        c.encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.sex)
        c.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.emoji)
        c.encodeNullableSerializableElement(descriptor, 6, IntSerializer, value.level)
        c.encodeNullableSerializableElement(descriptor, 7, IntSerializer, value.exp)
        c.encodeNullableSerializableElement(descriptor, 8, BooleanSerializer, value.su)
        c.encodeNullableSerializableElement(descriptor, 9, IntSerializer, value.mod)
        // Encoding reuses the companion's list serializer, so writing subscriptions matches how it
        // is read.
        c.encodeNullableSerializableElement(descriptor, 10, GetUserCommentsUser.serializers[10]!!.value as KSerializer<List<String>>, value.subscriptions)
        c.encodeNullableSerializableElement(descriptor, 11, BooleanSerializer, value.sub)
        c.endStructure(descriptor)
    }
}
