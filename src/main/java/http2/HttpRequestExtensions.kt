/*
 * Static request-builder helpers grouped in a companion object.
 */
package http2

import io.ktor.http.takeFrom
import io.ktor.util.AttributeKey

public abstract class HttpRequestExtensions {
  public companion object {
    public const val VERSION: Int = 0

    private val ResponseAdapterAttributeKey: AttributeKey<ResponseAdapter> =
      AttributeKey<ResponseAdapter>("ResponseAdapterAttributeKey")

    /**
     * Parses urlString into the builder's URL, replacing the parts the string supplies.
     */
    public fun setUrl(requestBuilder: HttpRequestBuilder, urlString: String) {
      requestBuilder.url.takeFrom(urlString)
    }
  }
}
