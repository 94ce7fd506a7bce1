/*
 * Sums the lengths in bytes of files in the public Downloads folder whose names match the pattern
 * below.
 */
package app.ui.screens

import android.content.Context
import android.os.Environment
import java.util.regex.Pattern

/**
 * Uses the same folder and name pattern as PageUtils.deleteDownloadedFiles, so this size
 * covers exactly the files that call would remove.
 */
fun Context.getDownloadedCacheSize(): Long {
    val downloadsDir =
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS,
        )
    // matches() needs the whole file name to fit the pattern, not just part of it.
    val pattern = Pattern.compile("^app_(\\d+)-(\\d+)-(.*)_anitype\\.mp4$")

    // Stays 0 when the folder is empty or no name matches.
    var totalSize = 0L
    // An unreadable folder gives 0 rather than an error.
    downloadsDir.listFiles()?.forEach { file ->
        if (pattern.matcher(file.name).matches()) {
            totalSize += file.length()
        }
    }
    return totalSize
}
