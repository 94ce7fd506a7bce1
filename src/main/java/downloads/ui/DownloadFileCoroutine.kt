package downloads.ui

import android.content.Context
import fileutils.buildFileName
import app.offline.OfflineAnimeEntity
import app.viewmodel.AnimeFoldersViewModel

/**
 * Works out the episode's file name first, then has the view model delete the episode and its
 * file; both run in the caller's coroutine.
 */
class DownloadFileCoroutine(
    private val item: OfflineAnimeEntity,
    private val context: Context,
    private val downloader: AnimeFoldersViewModel,
) {
    suspend operator fun invoke() {
        // Ids and episode are passed as strings, so a null field becomes the text "null" rather
        // than failing here.
        val url = buildFileName(item.animeId.toString(), item.episode.toString(), item.translation, context)
        downloader.addAnimeToFolder(item, url)
    }
}
