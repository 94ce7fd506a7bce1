package app.svg

import images.ImageCallback
import images.LoadHandle

class ImageBytesRequest(
    val loader: SvgImageLoader,
    val imageUrl: String,
    val callback: ImageCallback
) : LoadHandle {
    override fun cancel() {
        loader.loadImage(imageUrl, callback)
    }
}
