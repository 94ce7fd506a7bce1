/*
 * Turns one OfflineAnimeEntity into a stored file entry and a queued download: handleDownload
 * derives a file name with cubeRoot, records it through FolderState.saveFile, then passes the
 * target path, a DownloadInfo and a UUID to launchEnqueue.
 */
package app.download

import android.content.Context
import android.os.Environment
import app.offline.OfflineAnimeEntity
import app.model.DownloadInfo
import app.util.cubeRoot
import app.viewmodel.FolderState
import java.io.File
import java.util.UUID

class DownloadFile(
    private val anime: OfflineAnimeEntity,
    private val appContext: Context,
    private val cacheKeyFactory: FolderState,
    private val onComplete: (Boolean) -> Unit
) {
    /**
     * Saves the entry, enqueues the video download into the public Downloads folder
     * and then reports completion with `false`.
     */
    suspend fun handleDownload() {
        val fileName = cubeRoot(
            anime.animeId.toString(),
            anime.episode.toString(),
            anime.translation,
            appContext
        )

        // The target name is the derived fileName followed by the _brilador.mp4 suffix.
        val publicPath = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "${fileName}_brilador.mp4"
        )
        cacheKeyFactory.saveFile(anime, fileName)

        val downloadEntity = DownloadInfo(
            title = anime.animeTitle,
            animeId = anime.animeId,
            translation = anime.translation,
            episode = anime.episode,
            poster = anime.picture,
            uniqueWorkManagerUUID = ""
        )

        // UUID.fromString throws IllegalArgumentException for a malformed uniqueWorkManagerUUID;
        // saveFile has already run by then, but launchEnqueue and onComplete are skipped.
        val uuid = UUID.fromString(anime.uniqueWorkManagerUUID)

        cacheKeyFactory.launchEnqueue(uuid, publicPath, downloadEntity, cacheKeyFactory)

        onComplete(false)
    }
}
