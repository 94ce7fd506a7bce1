/*
 * An immutable value holding a folder's title, item count, loaded page and GetCertainFolder.
 */
package ui.library

import app.api.folders.GetCertainFolder

data class LibraryAnimeFolder(
    val title: String,
    val count: Int,
    val loadedPage: Int,
    val certainFolder: GetCertainFolder
)
