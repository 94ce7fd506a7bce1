/*
 * Callback run when a download finishes. It launches a coroutine that writes the success row, then
 * sends a DownloadFinishEvent through the result sink. Mode 0 saves through FinishedRecordSaver
 * and any other mode through CompletedRecordSaver, and the two build identical rows. The event is
 * sent right after the launch, not after the save, so a listener can run before the row is stored.
 */
package app.download.status

import app.offline.OfflineAnimeEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager

class DownloadFinishCallback(
    private val scope: CoroutineScope,
    private val resultSink: EventSink,
    private val workManager: DownloadVideosWorkManager,
    private val ptr: Ref.ObjectRef<OfflineAnimeEntity>,
    private val capturedString: String?,
    private val captured: Ref.LongRef,
    private val filePath: String?,
    private val mode: Int
) : Function0<Unit> {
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

    override fun invoke() {
        // resultSink must be a MutableEventSink at runtime. Otherwise the cast throws
        // ClassCastException after the save has already been launched.
        when (mode) {
            0 -> {
                // The new scope reuses the given context, including its Job if it has one, so
                // cancelling that scope also cancels this save.
                CoroutineScope(scope.coroutineContext).launch {
                    FinishedRecordSaver(workManager, ptr, capturedString, captured, filePath)
                }
                (resultSink as MutableEventSink).send(DownloadFinishEvent())
            }
            else -> {
                CoroutineScope(scope.coroutineContext).launch {
                    CompletedRecordSaver(workManager, ptr, capturedString, captured, filePath)
                }
                (resultSink as MutableEventSink).send(DownloadFinishEvent())
            }
        }
    }
}
