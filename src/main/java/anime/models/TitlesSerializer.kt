/*
 * Serializes Titles as a seven-element structure: ID, four non-null title strings, and two
 * nullable Russian variants. deserialize gathers elements in decoder order and sets one bit per
 * index, from 1 up to 64. After endStructure it requires all seven bits, mask 127, before it
 * builds Titles. serialize writes every element in index order, including the nullable ones when
 * they are null, so its output always satisfies that check. Element names in the descriptor match
 * the property names, including the underscored ones.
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
public object TitlesSerializer : GeneratedSerializer<Titles> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.Titles",
      TitlesSerializer, 7).apply {
          addElement("ID", false)
          addElement("original", false)
          addElement("russian", false)
          addElement("english", false)
          addElement("japanese", false)
          // Not optional even though nullable: a payload must carry this key, though its value may
          // be null.
          addElement("russian_alternative", false)
          addElement("russian_kp", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Long.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
  )

  override fun deserialize(decoder: Decoder): Titles {
    val struct_descriptor_ = descriptor
    val struct_codec_ = decoder.beginStructure(struct_descriptor_)
    var seen_ = 0
    // These locals hold decoded values until every element has been seen; the properties are set
    // only once, at construction.
    var var_id = 0L
    var var_original: String? = null
    var var_russian: String? = null
    var var_english: String? = null
    var var_japanese: String? = null
    var var_russianAlternative: String? = null
    var var_russianKp: String? = null
    while (true) {
      when (val index_ = struct_codec_.decodeElementIndex(struct_descriptor_)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          var_id = struct_codec_.decodeLongElement(struct_descriptor_, 0)
          seen_ = seen_ or 1
        }
        1 -> {
          var_original = struct_codec_.decodeStringElement(struct_descriptor_, 1)
          seen_ = seen_ or 2
        }
        2 -> {
          var_russian = struct_codec_.decodeStringElement(struct_descriptor_, 2)
          seen_ = seen_ or 4
        }
        3 -> {
          var_english = struct_codec_.decodeStringElement(struct_descriptor_, 3)
          seen_ = seen_ or 8
        }
        4 -> {
          var_japanese = struct_codec_.decodeStringElement(struct_descriptor_, 4)
          seen_ = seen_ or 16
        }
        5 -> {
          // An explicit null here still sets bit 32, which is what lets a null russian_alternative
          // pass the required check.
          var_russianAlternative = struct_codec_.decodeNullableSerializableElement(struct_descriptor_, 5, String.serializer(),var_russianAlternative)
          seen_ = seen_ or 32
        }
        6 -> {
          var_russianKp = struct_codec_.decodeNullableSerializableElement(struct_descriptor_, 6, String.serializer(),var_russianKp)
          seen_ = seen_ or 64
        }
        else -> throw UnknownFieldException(index_)
      }
    }
    struct_codec_.endStructure(struct_descriptor_)
    // All seven elements are required, the nullable ones included
    if (127 != (seen_ and 127)) {
      // Example: a payload without russian_kp yields seen_ 63, and 63 and 127 is 63, so this
      // throws even though the property allows null.
      throwMissingFieldException(seen_, 127, struct_descriptor_)
    }
    return Titles(
        ID = var_id,
        original = var_original!!,
        russian = var_russian!!,
        english = var_english!!,
        japanese = var_japanese!!,
        russian_alternative = var_russianAlternative,
        russian_kp = var_russianKp,
    )
  }

  override fun serialize(encoder: Encoder,
      value: Titles) {
    val struct_descriptor_ = descriptor
    val struct_codec_ = encoder.beginStructure(struct_descriptor_)
    struct_codec_.encodeLongElement(struct_descriptor_, 0, value.ID)
    struct_codec_.encodeStringElement(struct_descriptor_, 1, value.original)
    struct_codec_.encodeStringElement(struct_descriptor_, 2, value.russian)
    struct_codec_.encodeStringElement(struct_descriptor_, 3, value.english)
    struct_codec_.encodeStringElement(struct_descriptor_, 4, value.japanese)
    // Written even when null, unlike an optional element, because deserialize rejects an absent
    // key.
    struct_codec_.encodeNullableSerializableElement(struct_descriptor_, 5, String.serializer(), value.russian_alternative)
    struct_codec_.encodeNullableSerializableElement(struct_descriptor_, 6, String.serializer(), value.russian_kp)
    struct_codec_.endStructure(struct_descriptor_)
  }
}
