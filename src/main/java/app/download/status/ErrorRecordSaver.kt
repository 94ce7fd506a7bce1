/*
 * Writes an error row for a download to the offline repository. Every identity field and the last
 * stored percentage are copied from the held entity, status is set to "error", and diskSize is
 * measured from whatever is at filePath.
 */
package app.download.status

import app.offline.OfflineAnimeEntity
import app.offline.OfflineAnimeRepository
import app.ui.screens.fileSize
import java.io.File
import kotlin.jvm.internal.Ref
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager

suspend fun ErrorRecordSaver(
    workManager: DownloadVideosWorkManager,
    progressHolder: Ref.ObjectRef<OfflineAnimeEntity>,
    subtitle: String?,
    totalSize: Ref.LongRef,
    filePath: String?
) {
    val repository: OfflineAnimeRepository = workManager.offlineAnimeRepository

    // Unlike the success savers, this one keeps the percentage as it was: a held entity at 42 is
    // saved again at 42, with status "error".
    repository.save(
        OfflineAnimeEntity(
            id = progressHolder.element.id,
            animeId = progressHolder.element.animeId,
            animeTitle = progressHolder.element.animeTitle,
            srcUri = subtitle ?: "",
            picture = progressHolder.element.picture,
            episode = progressHolder.element.episode,
            translation = progressHolder.element.translation,
            downloadPercentage = progressHolder.element.downloadPercentage,
            status = "error",
            uniqueDownloadManagerId = totalSize.element,
            uniqueWorkManagerUUID = progressHolder.element.uniqueWorkManagerUUID,
            diskSize = File(filePath ?: "").fileSize()
        )
    )
}
