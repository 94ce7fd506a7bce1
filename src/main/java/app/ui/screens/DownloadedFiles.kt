/*
 * Removes matching downloads from the public Downloads folder in one pass over its listing,
 * returning nothing.
 */
package app.ui.screens

import android.content.Context
import android.os.Environment
import java.util.regex.Pattern

/**
 * Deletes only files in the public Downloads folder whose names match the app's download
 * pattern; other files are not touched.
 */
fun Context.deleteDownloadedFiles() {
    // This is the same folder that getDownloadedCacheSize reads.
    val downloadsDir =
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS,
        )
    // The name must be exactly app_<digits>-<digits>-<any>_brilador.mp4, so
    // app_12-3-title_brilador.mp4 matches and the same name ending in .mkv does not.
    val pattern = Pattern.compile("^app_(\\d+)-(\\d+)-(.*)_brilador\\.mp4$")

    // listFiles returns null when the folder cannot be read, and then nothing is deleted.
    // Failed deletes are ignored.
    downloadsDir.listFiles()?.forEach { file ->
        if (pattern.matcher(file.name).matches()) {
            // Only files directly in the folder are seen; listFiles does not descend into
            // subfolders.
            file.delete()
        }
    }
}
