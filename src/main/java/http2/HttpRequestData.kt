/*
 * Immutable snapshot of a request, with engine capabilities read from its attributes.
 */
package http2

import io.ktor.client.engine.ENGINE_CAPABILITIES_KEY
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.Attributes
import kotlinx.coroutines.Job
import plugins.RequestCapability

class HttpRequestData(

  val url: Url,

  val method: HttpMethod,

  val headers: Headers,

  val body: OutgoingContent,

  val executionContext: Job,

  val attributes: Attributes
) {

  /**
   * Computed once at construction from the keys of the stored capabilities map, and empty when no
   * map is stored.
   */
  val capabilities: Set<*> = attributes.getOrNull(ENGINE_CAPABILITIES_KEY)?.keys ?: emptySet<Any>()

  /**
   * Returns the entry for RequestCapability, or null when the map or the entry is absent.
   */
  fun getAttributeValue(): Any? = attributes.getOrNull(ENGINE_CAPABILITIES_KEY)?.get(RequestCapability)

  override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
