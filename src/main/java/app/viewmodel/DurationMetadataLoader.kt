/*
 * Loads an image through the shared Coil image loader, copies every pixel out of its bitmap and
 * averages the red, green and blue channels into one Color. The request comes from the builder
 * handed in, so size and memory settings are set there; a result that is not a success gives null.
 */
package app.viewmodel

import android.content.Context
import androidx.compose.ui.graphics.Color
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap

/**
 * Takes the average colour of the picture at a URL, read through the request config builds; null
 * when the picture can't be loaded.
 */
class DurationMetadataLoader(private val context: Context, private val config: ImageRequest.Builder) {
    suspend fun extractDurationFromUrl(url: String): Color? {
        // Any result other than SuccessResult, an error included, returns null instead of
        // throwing.
        val result = SingletonImageLoader.get(context).execute(config.data(url).build()) as? SuccessResult ?: return null
        val bitmap = result.image.toBitmap()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Guards the divisions below: an image with no pixels would divide by zero.
        if (pixels.isEmpty()) return null
        // Each channel is its integer mean: two pixels with red 200 and 100 give red 150, and the
        // remainder is dropped, so 201 and 100 also give 150.
        return Color(
            pixels.sumOf { android.graphics.Color.red(it) } / pixels.size,
            pixels.sumOf { android.graphics.Color.green(it) } / pixels.size,
            pixels.sumOf { android.graphics.Color.blue(it) } / pixels.size
        )
    }
}
