/*
 * Pairs a folder entry's id, creation date and release id with optional anime data, and is encoded
 * by GetCertainFolderItemSerializer.
 */
package app.api.folders

import anime.models.GetAnimeInfo
import kotlinx.serialization.Serializable

@Serializable(with = GetCertainFolderItemSerializer::class)
data class GetCertainFolderItem(
    val id: String,
    val createdDate: String?,
    val releaseId: Long,
    val anime: GetAnimeInfo?
) {
  /**
   * Sets id and createdDate to empty strings and releaseId to 0.
   */
  constructor(anime: GetAnimeInfo?) : this("", "", 0L, anime)

  companion object
}
