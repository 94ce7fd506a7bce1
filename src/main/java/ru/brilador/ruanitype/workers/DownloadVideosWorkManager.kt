/*
 * Defines the WorkManager worker that hands its run to enqueueDownloadWork.
 */
package ru.brilador.ruanitype.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.download.status.enqueueDownloadWork
import app.offline.OfflineAnimeRepository
import kotlinx.coroutines.coroutineScope
import offline.OfflineDao

/**
 * Downloads one episode for offline viewing and keeps its offline_anime_table row up to date.
 * The download itself is app/download/status/EnqueueDownloadWork.kt.
 */
class DownloadVideosWorkManager(
    val context: Context,
    params: WorkerParameters,
    val animeDao: OfflineDao
) : CoroutineWorker(context, params) {
    /**
     * Built once per worker instance over the DAO the factory injected.
     */
    val offlineAnimeRepository = OfflineAnimeRepository(animeDao)

    /**
     * coroutineScope returns only after every coroutine started inside enqueueDownloadWork
     * finishes, and its result becomes the worker's Result.
     */
    override suspend fun doWork(): Result = coroutineScope { enqueueDownloadWork(this@DownloadVideosWorkManager) }
}
