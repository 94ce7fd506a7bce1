/*
 * Encodes and decodes GetFoldersForAnime as a five-element structure, with id, createdDate, title,
 * userId and base at indices 0 to 4. Only title is non-null; the other four go through
 * StringSerializer as nullable elements. deserialize keeps one bit per index (1, 2, 4, 8 and 16).
 * After the structure closes it demands the full mask 31, so every key must appear even when its
 * value is null.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.api.folders

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object GetFoldersForAnimeSerializer : GeneratedSerializer<GetFoldersForAnime> {
  /**
   * These indices fix the order used by childSerializers, serialize and deserialize, so changing
   * one means changing all of them.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor(
          "ru.brilador.ruanitype.api.Models.FoldersService.GetFoldersForAnime", this, 5
      )
          .apply {
            addElement("id", false)
            addElement("createdDate", false)
            addElement("title", false)
            addElement("userId", false)
            addElement("base", false)
          }

  /**
   * Index 2 is the only non-nullable entry, which matches the type of title.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer,
          StringSerializer.nullable,
          StringSerializer.nullable
      )

  override fun serialize(encoder: Encoder, value: GetFoldersForAnime) {
    val dest = encoder.beginStructure(descriptor)
    dest.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.id)
    dest.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.createdDate)
    // title is written directly as a string and is never null.
    dest.encodeStringElement(descriptor, 2, value.title)
    dest.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.userId)
    dest.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.base)
    dest.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): GetFoldersForAnime {
    var id: String? = null
    var createdDate: String? = null
    var title: String? = null
    var userId: String? = null
    var base: String? = null
    var seen = 0
    val dec = decoder.beginStructure(descriptor)
    val descriptor = descriptor
    var readAll = true

    while (readAll) {
      // Elements may arrive in any order. A duplicate index overwrites the earlier value, and an
      // unknown index throws UnknownFieldException.
      when (val readField = dec.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> readAll = false
        0 -> {
          // The current local value is passed to the decoder as the old value.
          id = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, id)
          seen = seen or 1
        }
        1 -> {
          createdDate = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer,
              createdDate)
          seen = seen or 2
        }
        2 -> {
          title = dec.decodeStringElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          userId = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, userId)
          seen = seen or 8
        }
        4 -> {
          base = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, base)
          seen = seen or 16
        }
        else -> throw UnknownFieldException(readField)
      }
    }

    dec.endStructure(descriptor)
    // every element is required
    if (31 != (seen and 31)) throwMissingFieldException(seen, 31, descriptor)
    // title!! is reached only when bit 4 is set, which means decodeStringElement supplied a
    // String.
    return GetFoldersForAnime(id, createdDate, title!!, userId, base)
  }
}
