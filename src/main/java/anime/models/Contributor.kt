/*
 * Holds a contributor's ID, optional role and name, encoded through ContributorSerializer.
 */
package anime.models

import kotlinx.serialization.Serializable

@Serializable(with = ContributorSerializer::class)
public data class Contributor(
  public val ID: Long,
  public val role: String?,
  public val name: String,
) {
  public companion object
}
