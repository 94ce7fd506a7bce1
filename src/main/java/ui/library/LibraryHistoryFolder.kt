package ui.library

/**
 * Nothing here keeps the history and anime lists the same size.
 */
data class LibraryHistoryFolder(
    val count: Int,
    val loadedPage: Int,
    val history: List<AnimeUserHistoryModel>,
    val anime: List<AnilistAnimeDatas>
)
