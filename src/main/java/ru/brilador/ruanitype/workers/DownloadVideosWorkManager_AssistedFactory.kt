/*
 * Lets WorkManager's Hilt factory create the download worker from its runtime context and
 * parameters.
 */
package ru.brilador.ruanitype.workers

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.WorkerParameters
import app.di.ServiceProvider
import offline.OfflineDao

/**
 * Builds the download worker with the offline DAO from the application graph.
 */
class DownloadVideosWorkManager_AssistedFactory(private val provider: ServiceProvider) :
    WorkerAssistedFactory<DownloadVideosWorkManager> {
    /**
     * Makes a fresh worker on each call; the cast throws ClassCastException if the provider yields
     * anything but an OfflineDao.
     */
    override fun create(context: Context, parameters: WorkerParameters): DownloadVideosWorkManager =
        DownloadVideosWorkManager(context, parameters, provider.module.offlineDaoProvider.get() as OfflineDao)
}
