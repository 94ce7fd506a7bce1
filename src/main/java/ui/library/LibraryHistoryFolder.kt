/*
 * A value holding episode-save history entries and anime info, plus a count and loaded page;
 * @JvmField exposes the first three as plain fields.
 */
package ui.library

import anime.models.GetAnimeInfo
import api.models.episodes.GetEpisodesSavesHistoryObj

data class LibraryHistoryFolder(
    @JvmField
    val count: Int,
    @JvmField
    val loadedPage: Int,
    @JvmField
    val history: List<GetEpisodesSavesHistoryObj>,
    val anime: List<GetAnimeInfo>
)
