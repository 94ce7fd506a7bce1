/*
 * Converts GetUserSettings to and from a five-element structure. deserialize accepts elements in
 * whatever order decodeElementIndex reports them and sets one bit of input0 for each element it
 * reads. It throws unless all five bits are set. serialize writes every element in index order.
 * Both directions take the createdDate serializer from GetUserSettings.childSerializers[1], so
 * that slot must stay non-null.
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

public object GetUserSettingsSerializer : GeneratedSerializer<GetUserSettings> {
  /**
   * The size 5 must match the number of addElement calls, and each call's position becomes the
   * index used by the when branches and encode calls.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.brilador.ruanitype.api.Models.UsersService.get.GetUserSettings", GetUserSettingsSerializer, 5).also {
      it.addElement("id",false)
      it.addElement("createdDate",false)
      it.addElement("user",false)
      it.addElement("key",false)
      it.addElement("value",false)
    }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val f: Array<Lazy<KSerializer<*>>?> = GetUserSettings.childSerializers
    // Entries follow descriptor order; only id's serializer is not wrapped with nullable.
    return arrayOf(StringSerializer, (f[1]!!.value as KSerializer<List<String>>).nullable, GetAuthUserInfo.serializer().nullable, StringSerializer.nullable, StringSerializer.nullable)
  }

  public override fun deserialize(decoder: Decoder): GetUserSettings {
    val desc: SerialDescriptor = GetUserSettingsSerializer.descriptor
    val comp: CompositeDecoder = decoder.beginStructure(desc)
    val f: Array<Lazy<KSerializer<*>>?> = GetUserSettings.childSerializers
    // Each element has its own bit: 1 for id, 2 for createdDate, 4 for user, 8 for key and 16 for
    // value.
    var input0: Int = 0
    var id: String? = null
    var createdDate: List<String>? = null
    var user: GetAuthUserInfo? = null
    var key: String? = null
    var value: String? = null
    var cont: Boolean = true
    while (cont) {
      // -1 ends the loop; the code does not assume elements arrive in declaration order.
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
              // The earlier createdDate is passed as the previous value in case the element
              // appears twice.
              createdDate = comp.decodeNullableSerializableElement(desc,1, f[1]!!.value, createdDate) as List<String>?
              input0 = input0 or 2
          }
            2 -> {
              user = comp.decodeNullableSerializableElement(desc,2, GetAuthUserInfo.serializer(), user) as GetAuthUserInfo?
              input0 = input0 or 4
          }
            3 -> {
              key = comp.decodeNullableSerializableElement(desc,3, StringSerializer, key) as String?
              input0 = input0 or 8
          }
            4 -> {
              value = comp.decodeNullableSerializableElement(desc,4, StringSerializer, value) as String?
              input0 = input0 or 16
          }
          else -> {
            // Any index outside 0..4 is rejected rather than skipped.
            throw UnknownFieldException(index)
          }
          }
      }
      }
    }
    comp.endStructure(desc)
    // Every field must have been present in the input.
    if (31 != (input0 and 31)) {
      // For example, input lacking key gives 1+2+4+16 = 23; 23 and 31 is 23, not 31, so this
      // throws and reports the clear bits as missing fields.
      throwMissingFieldException(input0, 31, desc)
    }
    // id!! cannot fail here, because the check proved element 0 was read and decodeStringElement
    // returns a non-null String.
    val res: GetUserSettings = GetUserSettings(id!!, createdDate, user, key, value)
    return res
  }

  public override fun serialize(encoder: Encoder, `value`: GetUserSettings) {
    val desc: SerialDescriptor = GetUserSettingsSerializer.descriptor
    val comp: CompositeEncoder = encoder.beginStructure(desc)
    comp.encodeStringElement(desc, 0, value.id)
    comp.encodeNullableSerializableElement(desc, 1, GetUserSettings.childSerializers[1]!!.value as KSerializer<List<String>>, value.createdDate)
    comp.encodeNullableSerializableElement(desc, 2, GetAuthUserInfo.serializer(), value.user)
    comp.encodeNullableSerializableElement(desc, 3, StringSerializer, value.key)
    comp.encodeNullableSerializableElement(desc, 4, StringSerializer, value.value)
    comp.endStructure(desc)
  }
}
