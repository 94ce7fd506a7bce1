/*
 * Encodes and decodes GetCertainFolder as a two-element structure, with items first and count
 * second. The items list goes through the serializer held lazily in
 * GetCertainFolder.serializers[0], which encodes each entry with GetCertainFolderItemSerializer.
 * Decoding sets one bit per index read and calls throwMissingFieldException unless both bits are
 * set.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object GetCertainFolderSerializer : GeneratedSerializer<GetCertainFolder> {
  /**
   * Both elements are registered as required, which is the rule the mask check in deserialize
   * enforces.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.FoldersService.GetCertainFolder", this, 2)
          .apply {
            addElement("items", false)
            addElement("count", false)
          }

  /**
   * The nullable wrapper lets items be null on the wire, while count stays a plain Int.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(GetCertainFolder.serializers[0]!!.value.nullable, IntSerializer)

  override fun serialize(encoder: Encoder, value: GetCertainFolder) {
    val dest = encoder.beginStructure(descriptor)
    // A null items list is written as null, not as an empty list.
    dest.encodeNullableSerializableElement(descriptor, 0, GetCertainFolder.serializers[0]!!.value, value.items)
    dest.encodeIntElement(descriptor, 1, value.count)
    dest.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): GetCertainFolder {
    var items: List<GetCertainFolderItem>? = null
    var count = 0
    var seen = 0
    val dec = decoder.beginStructure(descriptor)
    val descriptor = descriptor
    var readAll = true

    while (readAll) {
      // Elements may come in any order, and repeats overwrite earlier values. Any index other than
      // 0 or 1 throws UnknownFieldException.
      when (val readField = dec.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> readAll = false
        0 -> {
          // The list decoded so far is passed as the old value.
          items = dec.decodeNullableSerializableElement(
              descriptor, 0, GetCertainFolder.serializers[0]!!.value,
              items)
          seen = seen or 1
        }
        1 -> {
          count = dec.decodeIntElement(descriptor, 1)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(readField)
      }
    }

    dec.endStructure(descriptor)
    // every element is required
    if (3 != (seen and 3)) throwMissingFieldException(seen, 3, descriptor)
    return GetCertainFolder(items, count)
  }
}
