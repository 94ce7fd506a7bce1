// The serializers below use the serialization plugin's own internal classes
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package api.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts SearchedUser to and from any kotlinx format element by element, addressing each
 * property by its descriptor index 0 to 10 in declaration order. The descriptor, childSerializers,
 * deserialize and serialize must all keep the same index-to-field mapping.
 */
object SearchedUserSerializer : GeneratedSerializer<SearchedUser> {
    /**
     * Eleven elements are declared, and none is marked optional, so deserialize demands every key
     * even when its value may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.SearchedUser",
            SearchedUserSerializer, 11).apply {
            // The false flag marks the element as required, which matches the 2047 mask check in
            // deserialize.
            addElement("id", false)
            addElement("createdDate", false)
            addElement("username", false)
            addElement("avatar", false)
            addElement("status", false)
            addElement("emoji", false)
            addElement("exp", false)
            addElement("level", false)
            addElement("emailVerified", false)
            addElement("su", false)
            addElement("subscriptions", false)
        }

    /**
     * Returns one serializer per element in index order. Only id is not wrapped in nullable,
     * matching its non-null property type. Entries 1 and 10 wrap the shared list serializer, and
     * the !! relies on those two slots in SearchedUser.lazySerializers being non-null lazies.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = SearchedUser.lazySerializers
        return arrayOf(
            StringSerializer,
            lazySerializers[1]!!.value.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            lazySerializers[10]!!.value.nullable)
    }

    /**
     * Reads elements in whatever order the decoder yields them and keeps the value for each index.
     * It builds the object only after the decoder returns -1 and every element has been seen.
     */
    override fun deserialize(decoder: Decoder): SearchedUser {
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = SearchedUser.lazySerializers
        // Bit i is set once element i has appeared; with 11 elements the full set is 2^11 - 1 =
        // 2047.
        var seen = 0
        // Starts unset, so it is nullable until the end; the mask check guarantees it was assigned
        // before the !! at construction.
        var id: String? = null
        var createdDate: List<String>? = null
        var username: String? = null
        var avatar: String? = null
        var status: String? = null
        var emoji: String? = null
        var exp: Int? = null
        var level: Int? = null
        var emailVerified: Boolean? = null
        var su: Boolean? = null
        var subscriptions: List<String>? = null
        decodeLoop@ while (true) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@decodeLoop
                0 -> id = composite.decodeStringElement(descriptor, 0)
                // The current value is passed as the previous one, so a decoder that merges
                // repeated keys can use it; otherwise the new value replaces it.
                1 -> createdDate = composite.decodeNullableSerializableElement(descriptor, 1, lazySerializers[1]!!.value, createdDate)
                2 -> username = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, username)
                3 -> avatar = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, avatar)
                4 -> status = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, status)
                5 -> emoji = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, emoji)
                6 -> exp = composite.decodeNullableSerializableElement(descriptor, 6, IntSerializer, exp)
                7 -> level = composite.decodeNullableSerializableElement(descriptor, 7, IntSerializer, level)
                8 -> emailVerified = composite.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer, emailVerified)
                9 -> su = composite.decodeNullableSerializableElement(descriptor, 9, BooleanSerializer, su)
                10 -> subscriptions = composite.decodeNullableSerializableElement(descriptor, 10, lazySerializers[10]!!.value, subscriptions)
                else -> throw UnknownFieldException(index)
            }
            // Remembers which elements were present
            seen = seen or (1 shl index)
        }
        // The structure is closed before the presence check, so a missing field is reported only
        // after the whole object has been consumed.
        composite.endStructure(descriptor)
        // Every element is required
        if (2047 != (seen and 2047)) {
            // For example, input lacking only avatar (index 3) gives seen = 2047 - 8 = 2039, and
            // 2039 and 2047 = 2039, not 2047, so this throws with the missing elements taken from
            // the descriptor.
            throwMissingFieldException(seen, 2047, descriptor)
        }
        // id!! cannot fail here, because bit 0 in the mask means decodeStringElement assigned a
        // non-null string.
        return SearchedUser(id!!, createdDate, username, avatar, status, emoji, exp, level, emailVerified, su,
            subscriptions)
    }

    /**
     * Hands all eleven elements to the encoder in index order, null ones included, so a format
     * that writes nulls outputs every key that deserialize requires.
     */
    override fun serialize(encoder: Encoder, value: SearchedUser) {
        val composite = encoder.beginStructure(descriptor)
        val lazySerializers = SearchedUser.lazySerializers
        // id uses the plain string call because its property is non-null.
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeNullableSerializableElement(descriptor, 1, lazySerializers[1]!!.value, value.createdDate)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.username)
        composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.avatar)
        composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.status)
        composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.emoji)
        composite.encodeNullableSerializableElement(descriptor, 6, IntSerializer, value.exp)
        composite.encodeNullableSerializableElement(descriptor, 7, IntSerializer, value.level)
        composite.encodeNullableSerializableElement(descriptor, 8, BooleanSerializer, value.emailVerified)
        composite.encodeNullableSerializableElement(descriptor, 9, BooleanSerializer, value.su)
        composite.encodeNullableSerializableElement(descriptor, 10, lazySerializers[10]!!.value, value.subscriptions)
        composite.endStructure(descriptor)
    }
}
