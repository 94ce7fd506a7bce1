/*
 * Serializable record of one user folder: userId is required, while id, createdDate, title and
 * base may be null.
 */
package app.api.folders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.brilador.ruanitype.api.Models.FoldersService.GetUserFolders")
data class GetUserFolders(
    val id: String?,
    val createdDate: String?,
    val title: String?,
    val userId: String,
    val base: String?
)
