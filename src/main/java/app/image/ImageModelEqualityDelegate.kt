/*
 * Defines when two image models count as the same: two ImageRequests match on a fixed subset of
 * fields, and any other model falls back to plain ==. hashCode(model) mixes exactly the same
 * fields, so models that areEqual treats as equal also hash equal, which lets callers use the pair
 * to key or deduplicate loads.
 */
package app.image

import app.request.ImageRequest

public object ImageModelEqualityDelegate {

    public fun areEqual(o1: Any, o2: ImageRequest): Boolean {
        if (this as Any === o2) return true
        // Requests compare equal when this subset of their fields matches.
        return if (o1 is ImageRequest) {
            o1.data == o2.data &&
                o1.transformations == o2.transformations &&
                o1.memoryCacheKey == o2.memoryCacheKey &&
                o1.parameters == o2.parameters &&
                o1.diskCacheKey == o2.diskCacheKey &&
                o1.scale == o2.scale &&
                o1.crossfade == o2.crossfade &&
                o1.allowConversionToBitmap == o2.allowConversionToBitmap
        } else {
            // A non-request model is compared with its own equals against the request.
            o1 == o2
        }
    }

    /**
     * The fields and their order mirror areEqual. A null memoryCacheKey or diskCacheKey adds 0 at
     * its step, for example 31 * h + 0.
     */
    public fun hashCode(model: Any): Int {
        return if (model is ImageRequest) {
            var result = model.data.hashCode()
            result = 31 * result + model.transformations.hashCode()
            result = 31 * result + (model.memoryCacheKey?.hashCode() ?: 0)
            result = 31 * result + model.parameters.hashCode()
            result = 31 * result + (model.diskCacheKey?.hashCode() ?: 0)
            result = 31 * result + model.scale.hashCode()
            result = 31 * result + model.crossfade.hashCode()
            result = 31 * result + model.allowConversionToBitmap.hashCode()
            result
        } else {
            model.hashCode()
        }
    }

    override fun toString(): String {
        return "AsyncImageModelEqualityDelegate.Default"
    }
}
