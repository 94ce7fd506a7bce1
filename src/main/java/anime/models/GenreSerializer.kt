/*
 * Maps Genre to a two-element structure, ID then name, for kotlinx.serialization formats.
 * deserialize loops over the element indexes the decoder reports, in any order, marking bit 1 for
 * ID and bit 2 for name. It then rejects the result unless both bits are set. serialize writes
 * both elements in index order.
 */
package anime.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object GenreSerializer : GeneratedSerializer<Genre> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.Genre",
      GenreSerializer, 2).apply {
          addElement("ID", false)
          addElement("name", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Long.serializer(),
      String.serializer(),
  )

  override fun deserialize(decoder: Decoder): Genre {
    val struct_descriptor_ = descriptor
    val struct_codec_ = decoder.beginStructure(struct_descriptor_)
    var seen_ = 0
    var var_id = 0L
    var var_name: String? = null
    while (true) {
      // A repeated key simply overwrites the earlier value, since the variable is reassigned and
      // the same bit is set again.
      when (val index_ = struct_codec_.decodeElementIndex(struct_descriptor_)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          var_id = struct_codec_.decodeLongElement(struct_descriptor_, 0)
          seen_ = seen_ or 1
        }
        1 -> {
          var_name = struct_codec_.decodeStringElement(struct_descriptor_, 1)
          seen_ = seen_ or 2
        }
        else -> throw UnknownFieldException(index_)
      }
    }
    struct_codec_.endStructure(struct_descriptor_)
    // Both elements are required
    if (3 != (seen_ and 3)) {
      // Example: only name present gives seen_ 2, and 2 and 3 is 2, not 3, so ID is reported
      // missing.
      throwMissingFieldException(seen_, 3, struct_descriptor_)
    }
    return Genre(
        ID = var_id,
        name = var_name!!,
    )
  }

  override fun serialize(encoder: Encoder,
      value: Genre) {
    val struct_descriptor_ = descriptor
    val struct_codec_ = encoder.beginStructure(struct_descriptor_)
    struct_codec_.encodeLongElement(struct_descriptor_, 0, value.ID)
    struct_codec_.encodeStringElement(struct_descriptor_, 1, value.name)
    struct_codec_.endStructure(struct_descriptor_)
  }
}
