/*
 * Builds the image request loadDuration reads posters with, sized from the size given to the
 * constructor.
 */
package app.viewmodel

import android.content.Context
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.size.Size

/**
 * The request loadDuration reads a poster with: scaled down to size by size pixels and kept in
 * software memory, so its pixels can be read.
 */
class DurationLoaderConfig(private val context: Context, private val size: Int) {
    /**
     * A new builder on every call, so each caller can set its own data without touching another
     * caller's request.
     */
    fun build(): ImageRequest.Builder = ImageRequest.Builder(context).size(Size(size, size)).allowHardware(false)
}
