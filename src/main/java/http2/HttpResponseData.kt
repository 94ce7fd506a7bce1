/*
 * Immutable record of a received response: status, headers, protocol version, body and the call's
 * coroutine context.
 */
package http2

import headers.ResponseHeaders
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import kotlin.coroutines.CoroutineContext

public class HttpResponseData(
  public val statusCode: HttpStatusCode,
  public val requestTime: GMTDate,
  public val headers: ResponseHeaders,
  public val version: HttpProtocolVersion,
  public val body: Any,
  public val callContext: CoroutineContext
) {

  /**
   * Stamped at construction, unlike requestTime, which the caller passes in.
   */
  public val responseTime: GMTDate = GMTDate()

  override fun toString(): String = "HttpResponseData=(statusCode=$statusCode)"
}
