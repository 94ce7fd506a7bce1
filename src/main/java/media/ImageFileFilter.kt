/*
 * Accepts only regular files that have ImageDownloader's name prefix and a lowercase image
 * extension.
 */
package media

import java.io.File
import java.io.FileFilter

class ImageFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isFile &&
            file.extension in listOf("jpg", "jpeg", "png", "gif", "webp") &&
            file.name.startsWith("Downloaded_BrilaDor_")
}
