/*
 * Writes and reads GetCertainFolderItem as a four-element structure with id, createdDate,
 * releaseId and anime at indices 0 to 3, using the descriptor built once here. serialize emits
 * every element in index order. deserialize loops over whatever indices the decoder returns,
 * stores each value and sets one bit per index in a mask. After the structure ends, the mask must
 * be 15; otherwise throwMissingFieldException is called, so even a nullable field must be present.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.api.folders

import kotlinx.serialization.descriptors.SerialDescriptor
import anime.models.GetAnimeInfo
import anime.models.GetAnimeInfoSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object GetCertainFolderItemSerializer : GeneratedSerializer<GetCertainFolderItem> {
  /**
   * The serial name and the indices 0 to 3 must stay in line with childSerializers, serialize and
   * deserialize. The false flag marks each element as not optional.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.FoldersService.GetCertainFolderItem", this, 4)
          .apply {
            addElement("id", false)
            addElement("createdDate", false)
            addElement("releaseId", false)
            addElement("anime", false)
          }

  /**
   * Follows the descriptor's order, and only createdDate and anime accept null.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(StringSerializer, StringSerializer.nullable, LongSerializer, GetAnimeInfoSerializer.nullable)

  override fun serialize(encoder: Encoder, value: GetCertainFolderItem) {
    val dest = encoder.beginStructure(descriptor)
    dest.encodeStringElement(descriptor, 0, value.id)
    dest.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.createdDate)
    dest.encodeLongElement(descriptor, 2, value.releaseId)
    dest.encodeNullableSerializableElement(descriptor, 3, GetAnimeInfoSerializer, value.anime)
    dest.endStructure(descriptor)
  }

  /**
   * These locals start at placeholder values. Whether a field arrived is decided by the seen mask,
   * not by these values.
   */
  override fun deserialize(decoder: Decoder): GetCertainFolderItem {
    var id: String? = null
    var createdDate: String? = null
    var releaseId = 0L
    var anime: GetAnimeInfo? = null
    var seen = 0
    val dec = decoder.beginStructure(descriptor)
    val descriptor = descriptor
    var readAll = true

    while (readAll) {
      // Elements may arrive in any order. A repeated index overwrites the earlier value and sets
      // the same bit again. Any index outside 0 to 3 throws UnknownFieldException.
      when (val readField = dec.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> readAll = false
        0 -> {
          id = dec.decodeStringElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          // The current local value is passed to the decoder as the old value.
          createdDate = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer,
              createdDate)
          seen = seen or 2
        }
        2 -> {
          releaseId = dec.decodeLongElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          anime = dec.decodeNullableSerializableElement(descriptor, 3,
              GetAnimeInfoSerializer, anime)
          seen = seen or 8
        }
        else -> throw UnknownFieldException(readField)
      }
    }

    dec.endStructure(descriptor)
    // every element is required
    if (15 != (seen and 15)) throwMissingFieldException(seen, 15, descriptor)
    // id!! holds because bit 1 is set only after decodeStringElement has returned a String.
    return GetCertainFolderItem(id!!, createdDate, releaseId, anime)
  }
}
