/*
 * Deletes a downloaded anime in a fixed order. It removes the offline record through the service,
 * evicts the picture from the image memory cache, deletes the matching folder in Downloads,
 * removes the DownloadManager entry and cancels the WorkManager job. All steps share one try, so a
 * failure at any step skips the rest and is only printed.
 */
package app.viewmodel

import android.app.DownloadManager
import android.os.Environment
import androidx.core.content.ContextCompat.getSystemService
import androidx.work.WorkManager
import app.offline.OfflineAnimeEntity
import coil3.memory.MemoryCache
import java.io.File
import java.util.UUID

class DeleteAnimeAction(
    private val owner: AnimeFoldersViewModel,
    private val anime: OfflineAnimeEntity,
    private val folderName: String,
) {
    suspend fun run() {
        try {
            owner.animeService.deleteOfflineAnime(
                anime = anime
            )
            owner.imageLoader.let { imageLoader ->
                val memory = imageLoader.memoryCache
                if (memory != null) {
                    memory.remove(
                        MemoryCache.Key(anime.picture)
                    )
                }
            }

            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "${folderName}_brilador.mp4"
            ).run {
                // Only a directory with this name is walked. A plain file named
                // "<folder>_brilador.mp4" is left in place.
                if (exists() && isDirectory) {
                    // walkBottomUp yields children before their parent, so each directory is
                    // already empty when its own delete runs.
                    walkBottomUp().fold(true) { res, it ->
                        (it.delete() || !it.exists()) && res
                    }.also {
                        println("Удалена директория: $folderName")
                    }
                }
            }
            (getSystemService(
                owner.context,
                DownloadManager::class.java
            ) as DownloadManager).run {
                remove(anime.uniqueDownloadManagerId)
            }
            // UUID.fromString throws on a malformed string, and the catch below absorbs that.
            WorkManager.getInstance(
                owner.context
            ).cancelWorkById(
                UUID.fromString(anime.uniqueWorkManagerUUID)
            )
        } catch (ex: Exception) {
            println("deleteAnime: $ex")
        }
    }
}
