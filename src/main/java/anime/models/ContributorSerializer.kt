/*
 * Converts Contributor to and from any kotlinx.serialization format. The descriptor fixes element
 * names and order, childSerializers supplies one serializer per index, and deserialize and
 * serialize both walk those same three indexes. Decoding records each element it sees as a bit in
 * a mask, so the required ID and name can be checked after the structure ends. Role is the only
 * optional element.
 */
package anime.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ContributorSerializer : GeneratedSerializer<Contributor> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.Contributor",
      ContributorSerializer, 3).apply {
          addElement("ID", false)
          // Marked optional, so a payload without role decodes with role left null.
          addElement("role", true)
          addElement("name", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Long.serializer(),
      String.serializer().nullable,
      String.serializer(),
  )

  override fun deserialize(decoder: Decoder): Contributor {
    val struct_descriptor_ = descriptor
    val struct_codec_ = decoder.beginStructure(struct_descriptor_)
    var seen_ = 0
    var var_id = 0L
    var var_role: String? = null
    var var_name: String? = null
    while (true) {
      when (val index_ = struct_codec_.decodeElementIndex(struct_descriptor_)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          var_id = struct_codec_.decodeLongElement(struct_descriptor_, 0)
          seen_ = seen_ or 1
        }
        1 -> {
          // A present role may still be an explicit null, and either way bit 2 is set.
          var_role = struct_codec_.decodeNullableSerializableElement(struct_descriptor_, 1, String.serializer(),var_role)
          seen_ = seen_ or 2
        }
        2 -> {
          var_name = struct_codec_.decodeStringElement(struct_descriptor_, 2)
          seen_ = seen_ or 4
        }
        else -> throw UnknownFieldException(index_)
      }
    }
    // The structure is closed before the required-field check, so a missing-field error comes only
    // after all elements are consumed.
    struct_codec_.endStructure(struct_descriptor_)
    // ID and name are required, role is optional
    if (5 != (seen_ and 5)) {
      // Example: input with only ID and role gives seen_ 3, and 3 and 5 is 1, not 5, so the
      // exception reports name as missing.
      throwMissingFieldException(seen_, 5, struct_descriptor_)
    }
    return Contributor(
        ID = var_id,
        role = var_role,
        name = var_name!!,
    )
  }

  override fun serialize(encoder: Encoder,
      value: Contributor) {
    val struct_descriptor_ = descriptor
    val struct_codec_ = encoder.beginStructure(struct_descriptor_)
    struct_codec_.encodeLongElement(struct_descriptor_, 0, value.ID)
    // A null role is skipped unless the format asks for defaults; decoding treats the absent key
    // as null, so the value round-trips.
    if (struct_codec_.shouldEncodeElementDefault(struct_descriptor_, 1) || value.role != null) {
        struct_codec_.encodeNullableSerializableElement(struct_descriptor_, 1, String.serializer(), value.role)
    }
    struct_codec_.encodeStringElement(struct_descriptor_, 2, value.name)
    struct_codec_.endStructure(struct_descriptor_)
  }
}
