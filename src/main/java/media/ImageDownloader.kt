/*
 * Queues one image download through the system DownloadManager into the public Pictures folder and
 * reports the outcome as a Boolean. The file name joins a fixed prefix, the current time in
 * milliseconds and the URL's extension, and the extension also picks the MIME type. Any exception,
 * including a null service at the enqueue call, is logged and turned into false.
 */
package media

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log

class ImageDownloader(
    private val context: Context,
    private val url: String
) {
    fun download(): Boolean {
        return try {
            val downloadManager = context.getSystemService(DownloadManager::class.java)
            // The extension comes from the last path segment and is empty when it has no dot;
            // "a/b.PNG" gives "PNG", lowercased only for the MIME lookup.
            val extension = (Uri.parse(url).lastPathSegment ?: "").substringAfterLast('.',"")
            // Unknown or missing extensions fall back to a generic binary MIME type.
            val mime = when (extension.lowercase()) {
                "jpg", "jpeg" -> "image/jpeg"
                "png"         -> "image/png"
                "gif"         -> "image/gif"
                "webp"        -> "image/webp"
                else          -> "application/octet-stream"
            }
            // The prefix is the one ImageFileFilter checks; e.g. extension "png" at time 1700
            // gives Downloaded_BrilaDor_1700.png.
            val fileName = "Downloaded_BrilaDor_${System.currentTimeMillis()}" + if (extension.isEmpty()) "" else ".$extension"
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle("Скачивание изображения")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,fileName)
                .setMimeType(mime)

            downloadManager!!.enqueue(request)
            // True means only that the request was queued, not that the download finished.
            true
        } catch (e: Exception) {
            Log.e("DownloadManager","Error downloading image",e)
            false
        }
    }
}
