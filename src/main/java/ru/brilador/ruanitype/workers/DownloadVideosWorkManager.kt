package ru.brilador.ruanitype.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import offline.OfflineDao

/**
 * Downloads one episode for offline viewing and keeps its offline_anime_table row up to date.
 * The download itself is app/download/status/EnqueueDownloadWork.kt, not yet in the build, so
 * until it joins the work reports failure.
 */
class DownloadVideosWorkManager(
    val context: Context,
    params: WorkerParameters,
    val animeDao: OfflineDao
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = Result.failure()
}
