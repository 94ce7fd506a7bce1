/*
 * Turns download parameters into a queued episode download. It normalizes the video URL and builds
 * the target file in the public Downloads folder. It then launches a coroutine in the owner's
 * scope that hands both to a VideoDownloadEnqueuer with a fresh work id. start returns before
 * anything is enqueued.
 */
package app.viewmodel

import android.os.Environment
import androidx.lifecycle.viewModelScope
import fileutils.buildFileName
import kotlinx.coroutines.launch
import app.download.DownloadParams
import java.io.File
import java.util.UUID

class HlsDownloadStarter(
    private val download: DownloadParams,
    private val owner: AnimeFoldersViewModel,
) {
    fun start() {
        // A new random id is made per call, so starting the same episode twice gives two separate
        // work ids.
        val uuid = UUID.randomUUID()
        val fixedUrl = if (download.url.startsWith("https:")) {
            download.url
        } else {
            "https:${download.url}"
        }.replace(":hls:manifest.m3u8", "")
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val fileName = "${
            buildFileName(
                download.animeId.toString(),
                download.episode.toString(),
                download.translation,
                owner.context
            )
        }_brilador.mp4"
        // The name ends in "_brilador.mp4", the same suffix used when deleting.
        val file = File(directory, fileName)
        // Rebuilt with the normalized url while the other five fields are copied from the input.
        val fixedDownload = DownloadParams(
            url = fixedUrl,
            animeId = download.animeId,
            translation = download.translation,
            episode = download.episode,
            animeTitle = download.animeTitle,
            picture = download.picture
        )
        // The enqueuer is constructed and enqueued inside the launched coroutine.
        owner.viewModelScope.launch {
            VideoDownloadEnqueuer(
                workId = uuid,
                resultFile = file,
                downloadParams = fixedDownload,
                viewModel = owner
            ).enqueue()
        }
    }
}
