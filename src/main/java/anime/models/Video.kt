/*
 * Describes a video entry by ID and six required strings; VideoSerializer reads and writes all
 * seven fields.
 */
package anime.models

import kotlinx.serialization.Serializable

@Serializable(with = VideoSerializer::class)
public data class Video(
  public val ID: Long,
  public val source_id: String,
  public val title: String,
  public val link: String,
  public val kind: String,
  public val embedded: String,
  public val preview: String,
) {
  public companion object
}
