/*
 * Carries a folder title and its item count, and is encoded by GetFolderStatisticSerializer.
 */
package app.api.folders

import kotlinx.serialization.Serializable

@Serializable(with = GetFolderStatisticSerializer::class)
data class GetFolderStatistic(
    val title: String,
    val itemCount: Int
) {
  companion object
}
