/*
 * Follows one DownloadManager download by polling its row until it succeeds, fails or disappears.
 * The class holds the manager and the enqueued id; observeDownload takes the id and the manager as
 * arguments, so it can follow a download without an instance. Each poll reads status, sizes and
 * reason from a cursor and closes it before acting on them, so every exit leaves no cursor open.
 * Exactly one ending callback runs: finishListener on success, onFinished with a message on
 * failure or loss.
 */
package downloader

import android.app.DownloadManager
import android.content.Context
import kotlinx.coroutines.delay

/**
 * Holds the system DownloadManager and the id of the download it enqueued, and follows a download
 * by id until it ends.
 */
class DownloadManagerHelper(val context: Context) {
    /**
     * Must be set before use; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var downloadManager: DownloadManager
    /**
     * Zero until a download id is stored here.
     */
    var downloadId: Long = 0

    companion object {
        /**
         * Polls the download once a second: running downloads report their percentage, a
         * successful one the finish, a failed or vanished one its reason.
         */
        suspend fun observeDownload(
            id: Long,
            finishListener: () -> Unit,
            progressListener: (Int) -> Unit,
            onFinished: (String) -> Unit,
            downloadManagerController: DownloadManager,
        ) {
            while (true) {
                // A fresh query on every pass, so each poll sees the current row.
                val cursor = downloadManagerController.query(DownloadManager.Query().setFilterById(id))
                // A null cursor or no row ends the loop through onFinished, the same way as a
                // failure.
                if (cursor == null || !cursor.moveToFirst()) {
                    cursor?.close()
                    onFinished("download $id not found")
                    return
                }
                val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val soFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
                // Closed before the status is handled, so the returns below leave no cursor open.
                cursor.close()
                // Pending and paused statuses match no branch: the loop just waits and polls
                // again.
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        finishListener()
                        return
                    }
                    DownloadManager.STATUS_FAILED -> {
                        onFinished("download $id failed: $reason")
                        return
                    }
                    // Progress is sent only when the total size is known (above 0): 512 of 2048
                    // bytes gives 512 * 100 / 2048 = 25.
                    DownloadManager.STATUS_RUNNING ->
                        if (total > 0) progressListener((soFar * 100 / total).toInt())
                }
                // Waits one second between polls; cancelling the calling coroutine ends the loop
                // here.
                delay(1000)
            }
        }
    }
}
