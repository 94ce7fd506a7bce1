/*
 * Describes a folder by its required title, with optional id, creation date, user id and base. It
 * is encoded by GetFoldersForAnimeSerializer.
 */
package app.api.folders

import kotlinx.serialization.Serializable

@Serializable(with = GetFoldersForAnimeSerializer::class)
data class GetFoldersForAnime(
    val id: String?,
    val createdDate: String?,
    val title: String,
    val userId: String?,
    val base: String?
) {
  companion object
}
