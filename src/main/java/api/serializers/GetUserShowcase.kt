/*
 * Holds one showcase entry; only createdDate may be null.
 */
package api.serializers

import kotlinx.serialization.Serializable

@Serializable()
public data class GetUserShowcase(
  public val id: String,
  public val createdDate: String?,
  public val kind: String,
  public val content: String,
)
