/*
 * Saves a finished download to the offline repository. It builds a new entity that copies the held
 * entity's identity fields, sets status "success" and percentage 100, and reads diskSize from the
 * file at filePath. DownloadFinishCallback calls it outside mode 0.
 */
package app.download.status

import app.offline.OfflineAnimeEntity
import app.offline.OfflineAnimeRepository
import app.ui.screens.fileSize
import java.io.File
import kotlin.jvm.internal.Ref
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager

suspend fun CompletedRecordSaver(
    workManager: DownloadVideosWorkManager,
    progressHolder: Ref.ObjectRef<OfflineAnimeEntity>,
    subtitle: String?,
    totalSize: Ref.LongRef,
    filePath: String?
) {
    val repository: OfflineAnimeRepository = workManager.offlineAnimeRepository

    // The held entity is only read and a fresh entity is saved. A null subtitle is stored as an
    // empty source URI, and the download-manager id comes from totalSize's element.
    repository.save(
        OfflineAnimeEntity(
            id = progressHolder.element.id,
            animeId = progressHolder.element.animeId,
            animeTitle = progressHolder.element.animeTitle,
            srcUri = subtitle ?: "",
            picture = progressHolder.element.picture,
            episode = progressHolder.element.episode,
            translation = progressHolder.element.translation,
            downloadPercentage = 100,
            status = "success",
            uniqueDownloadManagerId = totalSize.element,
            uniqueWorkManagerUUID = progressHolder.element.uniqueWorkManagerUUID,
            diskSize = File(filePath ?: "").fileSize()
        )
    )
}
