/*
 * Encodes Video as a Long ID followed by six required string elements, and decodes them back in
 * whatever order the input presents them. Each index from 0 to 6 owns one bit of seen_, doubling
 * from 1 to 64. deserialize refuses to build a Video unless the full mask 127 is set. The
 * descriptor's names, childSerializers and both method bodies must list the same fields at the
 * same indexes.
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
public object VideoSerializer : GeneratedSerializer<Video> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.Video",
      VideoSerializer, 7).apply {
          addElement("ID", false)
          addElement("source_id", false)
          addElement("title", false)
          addElement("link", false)
          addElement("kind", false)
          addElement("embedded", false)
          // Every element is registered as required, so omitting any key, such as preview, fails
          // decoding.
          addElement("preview", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Long.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
  )

  override fun deserialize(decoder: Decoder): Video {
    val struct_descriptor_ = descriptor
    val struct_codec_ = decoder.beginStructure(struct_descriptor_)
    var seen_ = 0
    var var_id = 0L
    var var_sourceId: String? = null
    var var_title: String? = null
    var var_link: String? = null
    var var_kind: String? = null
    var var_embedded: String? = null
    var var_preview: String? = null
    while (true) {
      // A key that appears twice just reassigns its variable and sets the same bit again.
      when (val index_ = struct_codec_.decodeElementIndex(struct_descriptor_)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          var_id = struct_codec_.decodeLongElement(struct_descriptor_, 0)
          seen_ = seen_ or 1
        }
        1 -> {
          var_sourceId = struct_codec_.decodeStringElement(struct_descriptor_, 1)
          seen_ = seen_ or 2
        }
        2 -> {
          var_title = struct_codec_.decodeStringElement(struct_descriptor_, 2)
          seen_ = seen_ or 4
        }
        3 -> {
          var_link = struct_codec_.decodeStringElement(struct_descriptor_, 3)
          seen_ = seen_ or 8
        }
        4 -> {
          var_kind = struct_codec_.decodeStringElement(struct_descriptor_, 4)
          seen_ = seen_ or 16
        }
        5 -> {
          var_embedded = struct_codec_.decodeStringElement(struct_descriptor_, 5)
          seen_ = seen_ or 32
        }
        6 -> {
          var_preview = struct_codec_.decodeStringElement(struct_descriptor_, 6)
          seen_ = seen_ or 64
        }
        else -> throw UnknownFieldException(index_)
      }
    }
    struct_codec_.endStructure(struct_descriptor_)
    // All seven elements are required
    if (127 != (seen_ and 127)) {
      // Example: a payload lacking link and kind gives seen_ 127 minus 8 minus 16, that is 103,
      // and 103 and 127 is 103, so both are reported missing.
      throwMissingFieldException(seen_, 127, struct_descriptor_)
    }
    return Video(
        ID = var_id,
        source_id = var_sourceId!!,
        title = var_title!!,
        link = var_link!!,
        kind = var_kind!!,
        embedded = var_embedded!!,
        preview = var_preview!!,
    )
  }

  override fun serialize(encoder: Encoder,
      value: Video) {
    val struct_descriptor_ = descriptor
    val struct_codec_ = encoder.beginStructure(struct_descriptor_)
    // Writes fields strictly in index order 0 to 6, and no element is skipped, so the output
    // carries every key deserialize needs.
    struct_codec_.encodeLongElement(struct_descriptor_, 0, value.ID)
    struct_codec_.encodeStringElement(struct_descriptor_, 1, value.source_id)
    struct_codec_.encodeStringElement(struct_descriptor_, 2, value.title)
    struct_codec_.encodeStringElement(struct_descriptor_, 3, value.link)
    struct_codec_.encodeStringElement(struct_descriptor_, 4, value.kind)
    struct_codec_.encodeStringElement(struct_descriptor_, 5, value.embedded)
    struct_codec_.encodeStringElement(struct_descriptor_, 6, value.preview)
    // Closes the structure opened above; beginStructure and endStructure must stay paired.
    struct_codec_.endStructure(struct_descriptor_)
  }
}
