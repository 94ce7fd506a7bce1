/*
 * Lets download listeners finish a worker by completing a deferred with a WorkManager result; a
 * deferred completes only once, so any send after the first has no effect.
 */
package app.download.status

import androidx.work.ListenableWorker
import kotlinx.coroutines.CompletableDeferred

/** The download listeners hand the worker's result to the deferred the worker waits on. */
typealias EventSink = CompletableDeferred<ListenableWorker.Result>
typealias MutableEventSink = CompletableDeferred<ListenableWorker.Result>

fun MutableEventSink.send(event: ListenableWorker.Result) {
    complete(event)
}

/** The download ended with the file in place. */
fun DownloadFinishEvent(): ListenableWorker.Result = ListenableWorker.Result.success()

/** The download failed. */
fun DownloadResultEvent(): ListenableWorker.Result = ListenableWorker.Result.failure()
