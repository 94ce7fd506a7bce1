/*
 * Converts Pageable to and from a six-element structure. deserialize loops over decodeElementIndex
 * until it returns -1. It decodes sort with SortSerializer and the other five elements through
 * nullable Int or Boolean serializers, setting one bit of input0 for each. It throws unless all
 * six bits (63) are set. serialize writes the elements in index order, so each decode branch and
 * encode call must use the index fixed by the addElement order.
 */
package api.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.builtins.nullable

public object PageableSerializer : GeneratedSerializer<Pageable> {
  /**
   * Six elements are declared; their order fixes the indices 0 to 5 used below.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.Pageable", PageableSerializer, 6).also {
      it.addElement("sort",false)
      it.addElement("offset",false)
      it.addElement("pageNumber",false)
      it.addElement("pageSize",false)
      it.addElement("paged",false)
      it.addElement("unpaged",false)
    }

  /**
   * sort is the only entry without nullable, because Pageable.sort is non-null.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SortSerializer, IntSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, BooleanSerializer.nullable, BooleanSerializer.nullable)

  public override fun deserialize(decoder: Decoder): Pageable {
    val desc: SerialDescriptor = PageableSerializer.descriptor
    val comp: CompositeDecoder = decoder.beginStructure(desc)
    var input0: Int = 0
    var sort: SortState? = null
    var offset: Int? = null
    var pageNumber: Int? = null
    var pageSize: Int? = null
    var paged: Boolean? = null
    var unpaged: Boolean? = null
    var cont: Boolean = true
    while (cont) {
      val index: Int = comp.decodeElementIndex(desc)
      when(index) {
        -1 -> {
          cont = false
      }
        else -> {
          when(index) {
            0 -> {
              // Element 0 goes through the non-nullable decode path, with the previous sort passed
              // in case the element repeats.
              sort = comp.decodeSerializableElement(desc, 0, SortSerializer, sort) as SortState?
              input0 = input0 or 1
          }
            1 -> {
              // Elements 1 to 5 use the nullable path, so an explicit null in the input is stored
              // as null.
              offset = comp.decodeNullableSerializableElement(desc,1, IntSerializer, offset) as Int?
              input0 = input0 or 2
          }
            2 -> {
              pageNumber = comp.decodeNullableSerializableElement(desc,2, IntSerializer, pageNumber) as Int?
              input0 = input0 or 4
          }
            3 -> {
              pageSize = comp.decodeNullableSerializableElement(desc,3, IntSerializer, pageSize) as Int?
              input0 = input0 or 8
          }
            4 -> {
              paged = comp.decodeNullableSerializableElement(desc,4, BooleanSerializer, paged) as Boolean?
              input0 = input0 or 16
          }
            5 -> {
              unpaged = comp.decodeNullableSerializableElement(desc,5, BooleanSerializer, unpaged) as Boolean?
              input0 = input0 or 32
          }
          else -> {
            // Indices above 5 are rejected rather than skipped.
            throw UnknownFieldException(index)
          }
          }
      }
      }
    }
    comp.endStructure(desc)
    // Every field must have been present in the input.
    if (63 != (input0 and 63)) {
      // For example, input missing paged gives 1+2+4+8+32 = 47; 47 and 63 is 47, so this throws
      // and reports paged.
      throwMissingFieldException(input0, 63, desc)
    }
    // sort!! holds after the check, because element 0 was read through a non-nullable decode.
    val res: Pageable = Pageable(sort!!, offset, pageNumber, pageSize, paged, unpaged)
    return res
  }

  public override fun serialize(encoder: Encoder, `value`: Pageable) {
    val desc: SerialDescriptor = PageableSerializer.descriptor
    val comp: CompositeEncoder = encoder.beginStructure(desc)
    // Encoding follows indices 0 to 5, and the nullable fields are written through the nullable
    // encode call.
    comp.encodeSerializableElement(desc, 0, SortSerializer, value.sort)
    comp.encodeNullableSerializableElement(desc, 1, IntSerializer, value.offset)
    comp.encodeNullableSerializableElement(desc, 2, IntSerializer, value.pageNumber)
    comp.encodeNullableSerializableElement(desc, 3, IntSerializer, value.pageSize)
    comp.encodeNullableSerializableElement(desc, 4, BooleanSerializer, value.paged)
    comp.encodeNullableSerializableElement(desc, 5, BooleanSerializer, value.unpaged)
    comp.endStructure(desc)
  }
}
