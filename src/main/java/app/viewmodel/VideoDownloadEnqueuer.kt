/*
 * Queues a one-time WorkManager job that downloads a video, passing the target file path and the
 * episode's download parameters as the job's input data.
 */
package app.viewmodel

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.download.DownloadParams
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager
import java.io.File
import java.util.UUID

class VideoDownloadEnqueuer(
    private val workId: UUID,
    private val resultFile: File,
    private val downloadParams: DownloadParams,
    private val viewModel: AnimeFoldersViewModel
) {

    fun enqueue() {
        val request = OneTimeWorkRequest
            .Builder(DownloadVideosWorkManager::class.java).apply {
                // The request id and the UUID input value are the same workId, so the caller can
                // track the job by the id it chose.
                setId(workId)
                setInputData(
                    workDataOf(
                        "UUID" to workId.toString(),
                        "RESULT_PATH" to resultFile.absolutePath,
                        "URL" to downloadParams.url,
                        "ANIME_ID" to downloadParams.animeId,
                        "TRANSLATION" to downloadParams.translation,
                        "EPISODE" to downloadParams.episode,
                        "ANIME_TITLE" to downloadParams.animeTitle,
                        "PICTURE" to downloadParams.picture
                    )
                )
            }.build()

        // The context comes from the view model, and enqueue returns without waiting for the
        // download.
        WorkManager.getInstance(viewModel.context).enqueue(request)
    }
}
