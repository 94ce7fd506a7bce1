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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Encodes and decodes SettingsUserBadges by descriptor index 0 to 3. It delegates the nested badge
 * element to SettingsUserBadgeSerializer, so a badge object is read and written under that
 * serializer's own rules.
 */
object SettingsUserBadgesSerializer : GeneratedSerializer<SettingsUserBadges> {
    /**
     * Declares four required elements; their order must match the when branches in deserialize and
     * the calls in serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.SettingsUserBadges",
            SettingsUserBadgesSerializer, 4).apply {
            addElement("id", false)
            addElement("createdDate", false)
            addElement("note", false)
            addElement("badge", false)
        }

    /**
     * Only id is non-null. The badge slot wraps SettingsUserBadgeSerializer in nullable so that a
     * null badge is allowed.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = SettingsUserBadges.lazySerializers
        return arrayOf(StringSerializer, lazySerializers[1]!!.value.nullable, StringSerializer.nullable,
            SettingsUserBadgeSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): SettingsUserBadges {
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = SettingsUserBadges.lazySerializers
        // All four bits set gives 15 = 2^4 - 1.
        var seen = 0
        var id: String? = null
        var createdDate: List<String>? = null
        var note: String? = null
        var badge: SettingsUserBadge? = null
        decodeLoop@ while (true) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@decodeLoop
                0 -> id = composite.decodeStringElement(descriptor, 0)
                1 -> createdDate = composite.decodeNullableSerializableElement(descriptor, 1, lazySerializers[1]!!.value, createdDate)
                2 -> note = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, note)
                // A badge that is present must contain all seven of its own keys, or the nested
                // deserializer throws before this loop continues.
                3 -> badge = composite.decodeNullableSerializableElement(descriptor, 3, SettingsUserBadgeSerializer,
                    badge)
                else -> throw UnknownFieldException(index)
            }
            // Remembers which elements were present
            seen = seen or (1 shl index)
        }
        composite.endStructure(descriptor)
        // Every element is required
        if (15 != (seen and 15)) {
            // For example, input with id, createdDate and note but no badge gives seen = 7, and 7
            // and 15 = 7, not 15, so decoding fails even though badge is nullable.
            throwMissingFieldException(seen, 15, descriptor)
        }
        // id!! holds because bit 0 in the full mask means decodeStringElement assigned it a
        // non-null string.
        return SettingsUserBadges(id!!, createdDate, note, badge)
    }

    override fun serialize(encoder: Encoder, value: SettingsUserBadges) {
        val composite = encoder.beginStructure(descriptor)
        val lazySerializers = SettingsUserBadges.lazySerializers
        // id uses the plain string call because its property is non-null.
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeNullableSerializableElement(descriptor, 1, lazySerializers[1]!!.value, value.createdDate)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.note)
        // A non-null badge is written through the nested serializer as a structure of its own; a
        // null one is handed to the encoder as null.
        composite.encodeNullableSerializableElement(descriptor, 3, SettingsUserBadgeSerializer, value.badge)
        composite.endStructure(descriptor)
    }
}
