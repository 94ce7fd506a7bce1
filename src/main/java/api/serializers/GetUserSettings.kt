/*
 * Holds one user setting as an id plus a nullable creation date list, owning user, key and value.
 * Slot 1 of childSerializers supplies the string-list serializer that GetUserSettingsSerializer
 * uses for createdDate; the other slots are null.
 */
package api.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlin.LazyThreadSafetyMode

@Serializable()
public data class GetUserSettings(
  public val id: String,
  public val createdDate: List<String>?,
  public val user: GetAuthUserInfo?,
  public val key: String?,
  public val `value`: String?,
) {
  public companion object {
    // Lazily created serializers for the fields that need one, by field index.
    public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
      null,
      lazy(LazyThreadSafetyMode.PUBLICATION, {
        ListSerializer(StringSerializer)
    }) ,
      null,
      null,
      null,
    )
  }
}
