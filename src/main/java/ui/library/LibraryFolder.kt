/*
 * An immutable value pairing a folder's display title with its sort parameter string.
 */
package ui.library

data class LibraryFolder(
    val title: String,
    val sortParam: String
)
