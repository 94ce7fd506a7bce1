/*
 * Maps GetFolderStatistic to a structure with title at index 0 and itemCount at index 1, and back
 * again. serialize writes both elements in index order. deserialize accepts them in any order,
 * marks each one in a bit mask, and calls throwMissingFieldException when either is absent.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.api.folders

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object GetFolderStatisticSerializer : GeneratedSerializer<GetFolderStatistic> {
  /**
   * Both elements are registered as required, which matches the full-mask check in deserialize.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor(
          "ru.brilador.ruanitype.api.Models.FoldersService.GetFolderStatistic", this, 2
      )
          .apply {
            addElement("title", false)
            addElement("itemCount", false)
          }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(StringSerializer, IntSerializer)

  override fun serialize(encoder: Encoder, value: GetFolderStatistic) {
    val dest = encoder.beginStructure(descriptor)
    dest.encodeStringElement(descriptor, 0, value.title)
    dest.encodeIntElement(descriptor, 1, value.itemCount)
    dest.endStructure(descriptor)
  }

  /**
   * title starts as null and itemCount as 0 until their elements are read.
   */
  override fun deserialize(decoder: Decoder): GetFolderStatistic {
    var title: String? = null
    var itemCount = 0
    var seen = 0
    val dec = decoder.beginStructure(descriptor)
    val descriptor = descriptor
    var readAll = true

    while (readAll) {
      // A repeated index overwrites the earlier value. Any index other than 0 or 1 throws
      // UnknownFieldException.
      when (val readField = dec.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> readAll = false
        0 -> {
          title = dec.decodeStringElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          itemCount = dec.decodeIntElement(descriptor, 1)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(readField)
      }
    }

    dec.endStructure(descriptor)
    // every element is required
    if (3 != (seen and 3)) throwMissingFieldException(seen, 3, descriptor)
    // title!! holds because bit 1 is set only after decodeStringElement has returned a String.
    return GetFolderStatistic(title!!, itemCount)
  }
}
