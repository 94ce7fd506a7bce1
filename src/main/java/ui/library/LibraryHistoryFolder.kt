package ui.library

import anime.models.GetAnimeInfo
import api.models.episodes.GetEpisodesSavesHistoryObj

/**
 * Nothing here keeps the history and anime lists the same size.
 */
data class LibraryHistoryFolder(
    val count: Int,
    val loadedPage: Int,
    val history: List<GetEpisodesSavesHistoryObj>,
    val anime: List<GetAnimeInfo>
)
