package downloads.ui

import android.content.Context
import app.links.resolveEpisodeUrl
import app.offline.OfflineAnimeEntity
import app.viewmodel.AnimeFoldersViewModel

/**
 * Resolves the episode link first, then hands it to the view model; both run in the caller's
 * coroutine.
 */
class DownloadFileCoroutine(
    private val item: OfflineAnimeEntity,
    private val context: Context,
    private val downloader: AnimeFoldersViewModel,
) {
    suspend operator fun invoke() {
        // Ids and episode are passed as strings, so a null field becomes the text "null" rather
        // than failing here.
        val url = resolveEpisodeUrl(item.animeId.toString(), item.episode.toString(), item.translation, context)
        downloader.downloadEpisode(item, url)
    }
}
