/*
 * Progress callback for a download. Each call logs the percentage under the tag
 * DownloadVideosWorkManager and launches a coroutine to store it. Mode 0 saves a "loading" row
 * through LoadingRecordSaver. Any other mode, which the secondary constructor picks, passes the
 * same arguments to updateLoadingStatusWithProgress. Unlike the finish and result callbacks, it
 * sends no event.
 */
package app.download.status

import android.util.Log
import app.offline.OfflineAnimeEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager

class DownloadProgressLogger(
    private val scope: CoroutineScope,
    private val workManager: DownloadVideosWorkManager,
    private val ptr: Ref.ObjectRef<OfflineAnimeEntity>,
    private val capturedString: String?,
    private val captured: Ref.LongRef,
    private val filePath: String?,
    private val mode: Int
) : Function1<Int, Unit> {
    /**
     * The worker's form (EnqueueDownloadWork): mode 1, the rows go through the update functions.
     */
    constructor(
        dispatcher: CoroutineScope,
        manager: DownloadVideosWorkManager,
        animeDb: Ref.ObjectRef<OfflineAnimeEntity>,
        uriStr: String?,
        downloadId: Ref.LongRef,
        gifOutRes: String?,
    ) : this(dispatcher, manager, animeDb, uriStr, downloadId, gifOutRes, 1)

    override fun invoke(progress: Int) {
        when (mode) {
            0 -> {
                Log.d("DownloadVideosWorkManager", "downloadProgress: $progress")
                // Each call starts its own coroutine and nothing here orders them, so saves from
                // quick successive reports can complete in a different order than the reports
                // arrived.
                CoroutineScope(scope.coroutineContext).launch {
                    LoadingRecordSaver(workManager, ptr, capturedString, captured, filePath, progress)
                }
            }
            else -> {
                Log.d("DownloadVideosWorkManager", "downloadProgress: $progress")
                CoroutineScope(scope.coroutineContext).launch {
                    updateLoadingStatusWithProgress(workManager, ptr, capturedString, captured, filePath, progress)
                }
            }
        }
    }
}
