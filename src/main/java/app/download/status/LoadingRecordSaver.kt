/*
 * Saves an in-progress row. The held entity's identity fields go into a new entity with status
 * "loading" and the caller's percentage, and diskSize is measured again from the file at filePath
 * on every call. DownloadProgressLogger calls this in mode 0 once per progress report.
 */
package app.download.status

import app.offline.OfflineAnimeEntity
import app.offline.OfflineAnimeRepository
import app.ui.screens.fileSize
import java.io.File
import kotlin.jvm.internal.Ref
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager

suspend fun LoadingRecordSaver(
    workManager: DownloadVideosWorkManager,
    progressHolder: Ref.ObjectRef<OfflineAnimeEntity>,
    subtitle: String?,
    totalSize: Ref.LongRef,
    filePath: String?,
    progressPercentage: Int
) {
    val repository: OfflineAnimeRepository = workManager.offlineAnimeRepository

    // progressPercentage is stored as given, with no clamping, so a report of 57 becomes
    // downloadPercentage 57.
    repository.save(
        OfflineAnimeEntity(
            id = progressHolder.element.id,
            animeId = progressHolder.element.animeId,
            animeTitle = progressHolder.element.animeTitle,
            srcUri = subtitle ?: "",
            picture = progressHolder.element.picture,
            episode = progressHolder.element.episode,
            translation = progressHolder.element.translation,
            downloadPercentage = progressPercentage,
            status = "loading",
            uniqueDownloadManagerId = totalSize.element,
            uniqueWorkManagerUUID = progressHolder.element.uniqueWorkManagerUUID,
            diskSize = File(filePath ?: "").fileSize()
        )
    )
}
