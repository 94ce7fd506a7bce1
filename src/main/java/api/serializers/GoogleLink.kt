/*
 * Pairs a record id with a googleId; both strings are required.
 */
package api.serializers

import kotlinx.serialization.Serializable

@Serializable()
public data class GoogleLink(
  public val id: String,
  public val googleId: String,
)
