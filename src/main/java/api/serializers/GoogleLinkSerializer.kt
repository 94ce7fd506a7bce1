/*
 * Converts GoogleLink to and from a two-element structure of required strings. deserialize accepts
 * the elements in the order decodeElementIndex reports them and flags each one in input0 (1 for
 * id, 2 for googleId). It throws unless both flags are set. serialize writes id first, then
 * googleId.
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

public object GoogleLinkSerializer : GeneratedSerializer<GoogleLink> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.GoogleLink", GoogleLinkSerializer, 2).also {
      it.addElement("id",false)
      it.addElement("googleId",false)
    }

  /**
   * Both entries are non-nullable, matching the two required String fields.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

  public override fun deserialize(decoder: Decoder): GoogleLink {
    val desc: SerialDescriptor = GoogleLinkSerializer.descriptor
    val comp: CompositeDecoder = decoder.beginStructure(desc)
    var input0: Int = 0
    var id: String? = null
    var googleId: String? = null
    var cont: Boolean = true
    while (cont) {
      // -1 ends the loop; a repeated index simply overwrites the earlier string.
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
              googleId = comp.decodeStringElement(desc, 1)
              input0 = input0 or 2
          }
          else -> {
            // Indices other than 0 and 1 are rejected.
            throw UnknownFieldException(index)
          }
          }
      }
      }
    }
    comp.endStructure(desc)
    // Every field must have been present in the input.
    if (3 != (input0 and 3)) {
      // For example, input with only id gives input0 = 1; 1 and 3 is 1, so this throws and names
      // googleId as missing.
      throwMissingFieldException(input0, 3, desc)
    }
    // Both !! hold once the check passes, since decodeStringElement returns a non-null String.
    val res: GoogleLink = GoogleLink(id!!, googleId!!)
    return res
  }

  public override fun serialize(encoder: Encoder, `value`: GoogleLink) {
    val desc: SerialDescriptor = GoogleLinkSerializer.descriptor
    val comp: CompositeEncoder = encoder.beginStructure(desc)
    comp.encodeStringElement(desc, 0, value.id)
    comp.encodeStringElement(desc, 1, value.googleId)
    comp.endStructure(desc)
  }
}
