/*
 * Converts GetUserShowcase to and from a four-element structure. deserialize loops over
 * decodeElementIndex until it returns -1 and records each element it reads as a bit in input0. It
 * throws unless the mask reaches 15. serialize writes the four elements in descriptor index order,
 * and createdDate is the only nullable one.
 */
package api.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.builtins.nullable

public object GetUserShowcaseSerializer : GeneratedSerializer<GetUserShowcase> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.GetUserShowcase", GetUserShowcaseSerializer, 4).also {
      it.addElement("id",false)
      it.addElement("createdDate",false)
      it.addElement("kind",false)
      it.addElement("content",false)
    }

  /**
   * The order matches the descriptor indices; only createdDate's serializer is nullable.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer.nullable, StringSerializer, StringSerializer)

  public override fun deserialize(decoder: Decoder): GetUserShowcase {
    val desc: SerialDescriptor = GetUserShowcaseSerializer.descriptor
    val comp: CompositeDecoder = decoder.beginStructure(desc)
    var input0: Int = 0
    var id: String? = null
    var createdDate: String? = null
    var kind: String? = null
    var content: String? = null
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
              id = comp.decodeStringElement(desc, 0)
              input0 = input0 or 1
          }
            1 -> {
              // The nullable path lets an explicit null be stored, and the prior value is passed
              // in case the element is repeated.
              createdDate= comp.decodeNullableSerializableElement(desc,1, StringSerializer, createdDate) as String?
              input0 = input0 or 2
          }
            2 -> {
              kind = comp.decodeStringElement(desc, 2)
              input0 = input0 or 4
          }
            3 -> {
              content = comp.decodeStringElement(desc, 3)
              input0 = input0 or 8
          }
          else -> {
            // Indices beyond 3 are rejected rather than skipped.
            throw UnknownFieldException(index)
          }
          }
      }
      }
    }
    comp.endStructure(desc)
    // Every field must have been present in the input.
    if (15 != (input0 and 15)) {
      // For example, input without content gives 1+2+4 = 7; 7 and 15 is 7, so this throws and
      // reports content as missing.
      throwMissingFieldException(input0, 15, desc)
    }
    // After the mask check, id, kind and content were each set by decodeStringElement, which
    // returns non-null, so these !! cannot fail.
    val res: GetUserShowcase = GetUserShowcase(id!!, createdDate, kind!!, content!!)
    return res
  }

  public override fun serialize(encoder: Encoder, `value`: GetUserShowcase) {
    val desc: SerialDescriptor = GetUserShowcaseSerializer.descriptor
    val comp: CompositeEncoder = encoder.beginStructure(desc)
    comp.encodeStringElement(desc, 0, value.id)
    comp.encodeNullableSerializableElement(desc, 1, StringSerializer, value.createdDate)
    comp.encodeStringElement(desc, 2, value.kind)
    comp.encodeStringElement(desc, 3, value.content)
    comp.endStructure(desc)
  }
}
