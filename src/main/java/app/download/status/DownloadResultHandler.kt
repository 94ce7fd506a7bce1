/*
 * Callback for a download error. It launches a coroutine that marks the row as failed, then sends
 * a DownloadResultEvent through the result sink. Mode 0 writes through ErrorRecordSaver, and other
 * modes pass the same arguments to updateErrorStatus. The message argument is neither stored nor
 * forwarded.
 */
package app.download.status

import app.offline.OfflineAnimeEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager

class DownloadResultHandler(
    private val scope: CoroutineScope,
    private val resultSink: EventSink,
    private val workManager: DownloadVideosWorkManager,
    private val ptr: Ref.ObjectRef<OfflineAnimeEntity>,
    private val capturedString: String?,
    private val captured: Ref.LongRef,
    private val filePath: String?,
    private val mode: Int
) : Function1<String, Unit> {
    /**
     * The worker's form (EnqueueDownloadWork): mode 1, the rows go through the update functions.
     */
    constructor(
        dispatcher: CoroutineScope,
        cbHolder: EventSink,
        manager: DownloadVideosWorkManager,
        animeDb: Ref.ObjectRef<OfflineAnimeEntity>,
        uriStr: String?,
        downloadId: Ref.LongRef,
        gifOutRes: String?,
    ) : this(dispatcher, cbHolder, manager, animeDb, uriStr, downloadId, gifOutRes, 1)

    override fun invoke(message: String) {
        when (mode) {
            0 -> {
                // The event is sent without waiting for this save, so a listener may read the row
                // before it says "error". A resultSink that is not a MutableEventSink throws on
                // the cast.
                CoroutineScope(scope.coroutineContext).launch {
                    ErrorRecordSaver(workManager, ptr, capturedString, captured, filePath)
                }
                (resultSink as MutableEventSink).send(DownloadResultEvent())
            }
            else -> {
                CoroutineScope(scope.coroutineContext).launch {
                    updateErrorStatus(workManager, ptr, capturedString, captured, filePath)
                }
                (resultSink as MutableEventSink).send(DownloadResultEvent())
            }
        }
    }
}
