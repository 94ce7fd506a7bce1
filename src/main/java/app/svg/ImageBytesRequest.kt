/*
 * Wraps a load that SvgImageLoader.loadImage starts during construction; cancel forwards to that
 * load's handle.
 */
package app.svg

import images.ImageCallback
import images.LoadHandle

class ImageBytesRequest(
    val loader: SvgImageLoader,
    val imageUrl: String,
    val callback: ImageCallback
) : LoadHandle {
    private val handle = loader.loadImage(imageUrl, callback)

    override fun cancel() {
        handle.cancel()
    }
}
