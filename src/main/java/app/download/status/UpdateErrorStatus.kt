/*
 * Rewrites the row held in animeDb with status "error", keeping its id and other fields. srcUri
 * becomes uriStr (empty when null), the download id comes from downloadId, and diskSize comes from
 * the file at gifOutRes.
 */
package app.download.status

import app.offline.OfflineAnimeEntity
import app.ui.screens.fileSize
import java.io.File
import kotlin.jvm.internal.Ref
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager

suspend fun updateErrorStatus(
    manager: DownloadVideosWorkManager,
    animeDb: Ref.ObjectRef<OfflineAnimeEntity>,
    uriStr: String?,
    downloadId: Ref.LongRef,
    gifOutRes: String?
) {
    // animeDb must already hold a row; otherwise !! throws before anything is written.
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
            downloadPercentage = db.downloadPercentage,
            status = "error",
            uniqueDownloadManagerId = downloadId.element,
            uniqueWorkManagerUUID = db.uniqueWorkManagerUUID,
            diskSize = File(gifOutRes ?: "").fileSize()
        )
    )
}
