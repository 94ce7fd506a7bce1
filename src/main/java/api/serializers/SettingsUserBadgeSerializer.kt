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
 * Encodes and decodes SettingsUserBadge by descriptor index 0 to 6. Unlike the other serializers
 * here, every element, id included, is nullable, yet each must still be present on input.
 */
object SettingsUserBadgeSerializer : GeneratedSerializer<SettingsUserBadge> {
    /**
     * Declares seven required elements; the order of the addElement calls fixes the indices used
     * by childSerializers, deserialize and serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.SettingsUserBadge",
            SettingsUserBadgeSerializer, 7).apply {
            addElement("id", false)
            addElement("createdDate", false)
            addElement("title", false)
            addElement("description", false)
            addElement("emoji", false)
            addElement("color", false)
            addElement("background", false)
        }

    /**
     * Every entry is wrapped in nullable because all seven properties are nullable. Index 1 reuses
     * the lazily built list serializer from SettingsUserBadge.lazySerializers, and the !! depends
     * on that slot being set.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = SettingsUserBadge.lazySerializers
        return arrayOf(StringSerializer.nullable, lazySerializers[1]!!.value.nullable, StringSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): SettingsUserBadge {
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = SettingsUserBadge.lazySerializers
        // Bits 0 to 6 record which elements were read; all seven together give 127 = 2^7 - 1.
        var seen = 0
        var id: String? = null
        var createdDate: List<String>? = null
        var title: String? = null
        var description: String? = null
        var emoji: String? = null
        var color: String? = null
        var background: String? = null
        decodeLoop@ while (true) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@decodeLoop
                // id goes through the nullable path here, so an explicit null is accepted and
                // still counts as present.
                0 -> id = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, id)
                // The current list is passed as the previous value, so a merging decoder can
                // combine a repeated key.
                1 -> createdDate = composite.decodeNullableSerializableElement(descriptor, 1, lazySerializers[1]!!.value, createdDate)
                2 -> title = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, title)
                3 -> description = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
                    description)
                4 -> emoji = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, emoji)
                5 -> color = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, color)
                6 -> background = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, background)
                else -> throw UnknownFieldException(index)
            }
            // Remembers which elements were present
            seen = seen or (1 shl index)
        }
        // The structure is closed first, so the presence check runs on a fully consumed object.
        composite.endStructure(descriptor)
        // Every element is required
        if (127 != (seen and 127)) {
            // For example, if only background (index 6) is absent, seen is 63, and 63 and 127 =
            // 63, which is not 127, so this throws; a background that is present but null would
            // have set bit 6 and passed.
            throwMissingFieldException(seen, 127, descriptor)
        }
        // No !! is needed because the constructor accepts null for every property.
        return SettingsUserBadge(id, createdDate, title, description, emoji, color, background)
    }

    /**
     * Writes the seven elements in index order and hands nulls to the encoder as well, mirroring
     * the presence rule in deserialize.
     */
    override fun serialize(encoder: Encoder, value: SettingsUserBadge) {
        val composite = encoder.beginStructure(descriptor)
        val lazySerializers = SettingsUserBadge.lazySerializers
        composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.id)
        composite.encodeNullableSerializableElement(descriptor, 1, lazySerializers[1]!!.value, value.createdDate)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.title)
        composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.description)
        composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.emoji)
        composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.color)
        composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.background)
        composite.endStructure(descriptor)
    }
}
