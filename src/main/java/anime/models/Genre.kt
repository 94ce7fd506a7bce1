/*
 * An ID and name pair, encoded and decoded by GenreSerializer.
 */
package anime.models

import kotlinx.serialization.Serializable

@Serializable(with = GenreSerializer::class)
public data class Genre(
  public val ID: Long,
  public val name: String,
) {
  public companion object
}
