/*
 * Runs one image load and hands its outcome to the owning ImageLoadingRequest through setResult.
 * Without an interceptor, the loader executes a request built without interceptors, and the raw
 * ImageSuccess or ImageError is wrapped into a SuccessResult or ErrorResult with a painter. With
 * an interceptor, the interceptor gets the loader and a request built with interceptors, and
 * whatever it returns is passed on unchanged.
 */
package app.image

import app.request.ImageError
import app.request.ImageSuccess

internal class ImageLoadingTask(
    private val request: ImageLoadingRequest,
    private val inputData: ImageLoaderInput
) {

    /**
     * Runs the image loader for the request and sets
     * the result.
     */
    suspend fun run() {
        when (val interceptor = request.interceptor) {
            // No interceptor: execute the request directly.
            null -> {
                val imageLoader = inputData.imageLoader
                // Built with withInterceptors = false because this branch calls the loader
                // directly.
                val imageRequest = request.createRequest(
                    requestData = inputData.request,
                    withInterceptors = false
                )
                val result = imageLoader.execute(imageRequest)

                // Each painter is made with the context of the request carried in the result and
                // the scale of the loading request. An error with no image yields an ErrorResult
                // whose painter is null.
                request.setResult(
                    when (result) {
                        is ImageSuccess -> SuccessResult(
                            painter = result.image.toPainter(
                                result.request.context,
                                request.scale
                            ),
                            result = result
                        )

                        is ImageError -> ErrorResult(
                            painter = result.image?.toPainter(
                                result.request.context,
                                request.scale
                            ),
                            result = result
                        )
                    }
                )
            }
            else -> {
                // Executes the interceptor chain.
                val imageLoader = inputData.imageLoader
                val imageRequest = request.createRequest(
                    requestData = inputData.request,
                    withInterceptors = true
                )
                // The interceptor decides how, or whether, the loader is called, and its return
                // value already has the form that setResult expects, so no wrapping happens here.
                val result = interceptor.intercept(imageLoader, imageRequest)
                request.setResult(result)
            }
        }
    }
}
