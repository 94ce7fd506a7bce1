/*
 * Converts GetTokens to and from any kotlinx.serialization format with a hand-written serializer.
 * The descriptor fixes three nullable string elements at indices 0 type, 1 accessToken and 2
 * refreshToken. deserialize reads elements in whatever order the decoder reports them and records
 * each one in a bit mask. It then hands the mask to the GetTokens secondary constructor, which
 * throws if any bit is missing. serialize writes all three elements in index order.
 */
package app.auth.response

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object GetTokensSerializer :
  GeneratedSerializer<GetTokens> {
  /**
   * Element indices follow the order of the addElement calls, so they must stay in step with the
   * index branches in deserialize and serialize; false marks every element as required.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.AuthService.Post.response.GetTokens", GetTokensSerializer,
          3).also {
      it.addElement("type", false)
      it.addElement("accessToken", false)
      it.addElement("refreshToken", false)
  }

  /**
   * Each element is a nullable String, so a null value is accepted for any field, while the key
   * itself must still be present to set its bit.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val t1 = String.serializer().nullable
    val t2 = String.serializer().nullable
    val t3 = String.serializer().nullable
    return arrayOf(t1, t2, t3)
  }

  override fun deserialize(decoder: Decoder): GetTokens {
    val desc: SerialDescriptor=this.descriptor
    val composite = decoder.beginStructure(desc)
    // Each decoded index sets bit 1 shl index; for example, type and refreshToken alone give 1 or
    // 4 = 5, and since 5 and 7 is not 7, construction throws a missing-field error.
    var seen0: Int = 0
    var flag: Boolean = true
    var local0: String? = null
    var local1: String? = null
    var local2: String? = null
    while (flag) {
      // -1 means the decoder has no more elements and ends the loop; a repeated key simply
      // replaces the earlier local value.
      val index: Int=composite.decodeElementIndex(desc)
      if (index==-1) {
        flag=false
      }
      else if (index==0) {
        seen0=seen0 or 1
        local0=composite.decodeNullableSerializableElement(desc, 0, String.serializer(), local0)
      }
      else if (index==1) {
        seen0=seen0 or 0x2
        local1=composite.decodeNullableSerializableElement(desc, 1, String.serializer(), local1)
      }
      else if (index==2) {
        seen0=seen0 or 0x4
        local2=composite.decodeNullableSerializableElement(desc, 2, String.serializer(), local2)
      }
      else {
        // An index outside 0..2 is rejected with an exception rather than skipped.
        throw UnknownFieldException(index)
      }
    }
    composite.endStructure(desc)
    return GetTokens(seen0, local0, local1, local2)
  }

  /**
   * Writes every element, null or not, through the nullable path in index order 0, 1, 2.
   */
  override fun serialize(encoder: Encoder, value: GetTokens) {
    val desc: SerialDescriptor=this.descriptor
    val output = encoder.beginStructure(desc)
    output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.type)
    output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.accessToken)
    output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.refreshToken)
    output.endStructure(desc)
  }
}
