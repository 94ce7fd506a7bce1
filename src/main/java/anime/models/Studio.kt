/*
 * An ID and name pair whose wire form StudioSerializer defines.
 */
package anime.models

import kotlinx.serialization.Serializable

@Serializable(with = StudioSerializer::class)
public data class Studio(
  public val ID: Long,
  public val name: String,
) {
  public companion object
}
