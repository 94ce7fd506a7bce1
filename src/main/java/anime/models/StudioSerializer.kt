/*
 * Reads and writes Studio as a structure of two required elements, ID at index 0 and name at index
 * 1. The descriptor, childSerializers and both methods share that index order, so adding a field
 * means changing all four in step. deserialize collects elements in whatever order the decoder
 * yields them and checks a two-bit mask once the structure is closed.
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
public object StudioSerializer : GeneratedSerializer<Studio> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.Studio",
      StudioSerializer, 2).apply {
          addElement("ID", false)
          addElement("name", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Long.serializer(),
      String.serializer(),
  )

  override fun deserialize(decoder: Decoder): Studio {
    val struct_descriptor_ = descriptor
    // This beginStructure is paired with the endStructure below, which runs before the check for
    // missing elements.
    val struct_codec_ = decoder.beginStructure(struct_descriptor_)
    var seen_ = 0
    var var_id = 0L
    var var_name: String? = null
    while (true) {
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
      // With an empty object seen_ stays 0, and 0 and 3 is 0, so both elements are reported.
      throwMissingFieldException(seen_, 3, struct_descriptor_)
    }
    return Studio(
        ID = var_id,
        name = var_name!!,
    )
  }

  override fun serialize(encoder: Encoder,
      value: Studio) {
    val struct_descriptor_ = descriptor
    val struct_codec_ = encoder.beginStructure(struct_descriptor_)
    // Both elements are written unconditionally, so any Studio output contains the two keys
    // deserialize demands.
    struct_codec_.encodeLongElement(struct_descriptor_, 0, value.ID)
    struct_codec_.encodeStringElement(struct_descriptor_, 1, value.name)
    struct_codec_.endStructure(struct_descriptor_)
  }
}
