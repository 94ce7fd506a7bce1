/*
 * Bundles a request, its loader and the equality delegate into one value. Requests are compared
 * through the delegate's field subset rather than ImageRequest's own equals, so two inputs that
 * differ only outside that subset count as equal.
 */
package app.image

import app.loader.ImageLoader
import app.request.ImageRequest

internal class ImageLoaderInput(
    val request: ImageRequest,
    val imageLoader: ImageLoader,
    val modelEqualityDelegate: ImageModelEqualityDelegate
) {
    override fun equals(other: Any?): Boolean {
        // The request is compared last and through the delegate, so fields the delegate ignores
        // cannot make two inputs unequal.
        return this === other || other is ImageLoaderInput &&
            imageLoader == other.imageLoader &&
            modelEqualityDelegate == other.modelEqualityDelegate &&
            modelEqualityDelegate.areEqual(request, other.request)
    }

    override fun hashCode(): Int {
        var result = imageLoader.hashCode()
        result = 31 * result + modelEqualityDelegate.hashCode()
        // Hashes the request with the same delegate that equals uses, so inputs that compare equal
        // also hash equal.
        result = 31 * result + modelEqualityDelegate.hashCode(request)
        return result
    }

    override fun toString(): String {
        return "Input(imageLoader=$imageLoader, request=$request, " +
            "modelEqualityDelegate=$modelEqualityDelegate)"
    }
}
