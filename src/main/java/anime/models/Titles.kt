/*
 * Groups an ID with original, Russian, English and Japanese titles plus two nullable Russian
 * variants; TitlesSerializer handles encoding.
 */
package anime.models

import kotlinx.serialization.Serializable

@Serializable(with = TitlesSerializer::class)
public data class Titles(
  public val ID: Long,
  public val original: String,
  public val russian: String,
  public val english: String,
  public val japanese: String,
  public val russian_alternative: String?,
  public val russian_kp: String?,
) {
  public companion object
}
