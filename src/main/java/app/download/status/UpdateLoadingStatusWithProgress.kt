/*
 * Writes the row held in animeDb as "loading" with downloadPercentage set to progressData, keeping
 * its id and descriptive fields. The download id comes from downloadId, srcUri from uriStr (empty
 * when null), and diskSize is recomputed from gifOutRes on each call.
 */
package app.download.status

import app.offline.OfflineAnimeEntity
import app.ui.screens.fileSize
import java.io.File
import kotlin.jvm.internal.Ref
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager

suspend fun updateLoadingStatusWithProgress(
    manager: DownloadVideosWorkManager,
    animeDb: Ref.ObjectRef<OfflineAnimeEntity>,
    uriStr: String?,
    downloadId: Ref.LongRef,
    gifOutRes: String?,
    progressData: Int
) {
    // Requires animeDb to be filled; a null element throws before the upsert.
    val db = animeDb.element!!
    manager.animeDao.upsert(
        OfflineAnimeEntity(
            id = db.id,
            animeId = db.animeId,
            animeTitle = db.animeTitle,
            srcUri = uriStr ?: "",
            picture = db.picture,
            episode = db.episode,
            translation = db.translation,
            downloadPercentage = progressData,
            status = "loading",
            uniqueDownloadManagerId = downloadId.element,
            uniqueWorkManagerUUID = db.uniqueWorkManagerUUID,
            diskSize = File(gifOutRes ?: "").fileSize()
        )
    )
}
