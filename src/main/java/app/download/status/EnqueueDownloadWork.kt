/*
 * Runs one episode download for a worker. It reads the episode parameters from the worker's input
 * data. If the offline table already has a row for the same anime, episode and translation, it
 * reattaches to that row's DownloadManager download. Otherwise it inserts a "loading" row,
 * enqueues a system download and records the new id. In both branches the same three listener
 * types share the Ref holders for the row and the download id, and the function suspends on
 * cbHolder until a Result is completed into it.
 */
package app.download.status

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker
import app.offline.OfflineAnimeEntity
import downloader.DownloadManagerHelper
import fileutils.buildFileName
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager

/**
 * The receiver scope is handed to every listener as its dispatcher, and its context also runs the
 * status write in the new-download branch.
 */
suspend fun CoroutineScope.enqueueDownloadWork(manager: DownloadVideosWorkManager): ListenableWorker.Result {
    // A missing string key yields null, while a missing ANIME_ID or EPISODE falls back to 0, so
    // such input is matched and stored under 0.
    val workerUUID = manager.inputData.getString("UUID")
    val srcUriStringBeforeTranscode = manager.inputData.getString("URL")
    val gifOutRes = manager.inputData.getString("RESULT_PATH")
    val animeId = manager.inputData.getLong("ANIME_ID", 0L)
    val translationNew = manager.inputData.getString("TRANSLATION")
    val episode = manager.inputData.getInt("EPISODE", 0)
    val title = manager.inputData.getString("ANIME_TITLE")
    val picture = manager.inputData.getString("PICTURE")

    val c = manager.context
    val downloadManager = ContextCompat.getSystemService(c, DownloadManager::class.java) as DownloadManager
    // Given to the finish and result listeners; each branch ends by awaiting it, so the worker's
    // Result is whatever gets completed here.
    val cbHolder = CompletableDeferred<ListenableWorker.Result>()
    val downloadManagerHelper = DownloadManagerHelper(c)
    // These are mutable boxes shared by reference with the listeners and the status helpers, so a
    // row or id stored here later is read by them without rebuilding them.
    val animeDb = Ref.ObjectRef<OfflineAnimeEntity>()
    val downloadId = Ref.LongRef()
    // The translation has spaces replaced by hyphens, so "Some Team" becomes "Some-Team". This
    // name plus "_brilador.mp4" is the file placed in the public Downloads folder.
    val fileName = buildFileName(
        animeId.toString(),
        episode.toString(),
        translationNew?.replace(" ", "-") ?: "",
        c
    )

    // A row matches on anime id, episode and translation together. A null translation is stored as
    // "", and is compared as "" here as well.
    fun isExist(it: OfflineAnimeEntity): Boolean {
        return it.animeId == animeId && it.episode == episode && it.translation == (translationNew ?: "")
    }

    // first() takes one snapshot of the getAll flow, and a null list is treated like no match.
    if (manager.animeDao.getAll().first()?.firstOrNull { isExist(it) } != null) {
        // downloadId is taken from the stored row, so status updates from the listeners keep the
        // existing uniqueDownloadManagerId.
        animeDb.element = manager.animeDao.getAll().first()?.firstOrNull { isExist(it) }
        downloadId.element = animeDb.element!!.uniqueDownloadManagerId

        // Resume watching the download that is already registered for this episode
        DownloadManagerHelper.observeDownload(
            animeDb.element!!.uniqueDownloadManagerId,
            finishListener = DownloadFinishCallback(
                dispatcher = this@enqueueDownloadWork,
                cbHolder = cbHolder,
                manager = manager,
                animeDb = animeDb,
                uriStr = srcUriStringBeforeTranscode,
                downloadId = downloadId,
                gifOutRes = gifOutRes,
            ),
            progressListener = DownloadProgressLogger(
                dispatcher = this@enqueueDownloadWork,
                manager = manager,
                animeDb = animeDb,
                uriStr = srcUriStringBeforeTranscode,
                downloadId = downloadId,
                gifOutRes = gifOutRes,
            ),
            onFinished = DownloadResultHandler(
                dispatcher = this@enqueueDownloadWork,
                cbHolder = cbHolder,
                manager = manager,
                animeDb = animeDb,
                uriStr = srcUriStringBeforeTranscode,
                downloadId = downloadId,
                gifOutRes = gifOutRes,
            ),
            downloadManagerController = downloadManager,
        )
        // Suspends until a listener completes cbHolder.
        return cbHolder.await()
    } else {
        // The new row starts at 0% with download id 0 and disk size 0. Absent title, URL, picture
        // or translation are stored as empty text.
        manager.animeDao.upsert(
            OfflineAnimeEntity(
                id = 0,
                animeId = animeId,
                animeTitle = title ?: "",
                srcUri = srcUriStringBeforeTranscode ?: "",
                picture = picture ?: "",
                episode = episode,
                translation = translationNew ?: "",
                downloadPercentage = 0,
                status = "loading",
                uniqueDownloadManagerId = 0,
                uniqueWorkManagerUUID = workerUUID ?: "",
                diskSize = 0
            )
        )
        // After the pause the row is read back with the same match, so animeDb holds the stored
        // entity, including the id the database gave it.
        delay(1500)

        animeDb.element = manager.animeDao.getAll().first()?.firstOrNull { isExist(it) }
        Log.d("DownloadVideosWorkManager", "replace work")

        // String templates print a null translation or title as "null" in this notification
        // description.
        val extraTitle = "${episode} эп. ${translationNew} ${title}"

        // The notification stays visible during the download and after it completes; a null URL is
        // parsed from empty text.
        val request = DownloadManager.Request(Uri.parse(srcUriStringBeforeTranscode ?: ""))
            .setTitle("Скачивание")
            .setDescription(extraTitle)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + "_brilador.mp4")
        // The helper's manager must be set before enqueue, which returns the id stored in the
        // helper.
        downloadManagerHelper.downloadManager =
            ContextCompat.getSystemService(downloadManagerHelper.context, DownloadManager::class.java) as DownloadManager
        downloadManagerHelper.downloadId = downloadManagerHelper.downloadManager.enqueue(request)
        // Copying the id into the shared box lets later status writes record the real id instead
        // of 0.
        downloadId.element = downloadManagerHelper.downloadId
        // Launched on the receiver's context, so the "loading" write with the new id runs
        // alongside observation instead of delaying it.
        CoroutineScope(this@enqueueDownloadWork.coroutineContext).launch {
            updateLoadingStatus(manager, animeDb, srcUriStringBeforeTranscode, downloadId, gifOutRes)
        }

        // The listeners match the reuse branch, but they observe the freshly enqueued id through
        // the helper's manager.
        DownloadManagerHelper.observeDownload(
            downloadManagerHelper.downloadId,
            finishListener = DownloadFinishCallback(
                dispatcher = this@enqueueDownloadWork,
                cbHolder = cbHolder,
                manager = manager,
                animeDb = animeDb,
                uriStr = srcUriStringBeforeTranscode,
                downloadId = downloadId,
                gifOutRes = gifOutRes,
            ),
            progressListener = DownloadProgressLogger(
                dispatcher = this@enqueueDownloadWork,
                manager = manager,
                animeDb = animeDb,
                uriStr = srcUriStringBeforeTranscode,
                downloadId = downloadId,
                gifOutRes = gifOutRes,
            ),
            onFinished = DownloadResultHandler(
                dispatcher = this@enqueueDownloadWork,
                cbHolder = cbHolder,
                manager = manager,
                animeDb = animeDb,
                uriStr = srcUriStringBeforeTranscode,
                downloadId = downloadId,
                gifOutRes = gifOutRes,
            ),
            downloadManagerController = downloadManagerHelper.downloadManager,
        )
        return cbHolder.await()
    }
}
