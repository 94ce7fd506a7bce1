/*
 * Mutable request description holding a URL, method, headers, body, job and attributes. takeFrom
 * copies another builder's state into this one. setAttribute adds or removes the body TypeInfo
 * under the key from BodyTypeAttributes. Attributes use a concurrent map, so more than one thread
 * can write them.
 */
package http2

import io.ktor.client.utils.EmptyContent
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import io.ktor.util.appendAll
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class HttpRequestBuilder : HttpMessageBuilder {

    val url: URLBuilder = URLBuilder()
    var method: HttpMethod = HttpMethod.Get

    override val headers: HeadersBuilder = HeadersBuilder()
    var body: Any = EmptyContent
    var executionContext: Job = SupervisorJob()

    val attributes: Attributes = Attributes(concurrent = true)

    /**
     * The job and body are shared by reference, while headers and attributes are added on top of
     * any this builder already holds.
     */
    fun takeFrom(builder: HttpRequestBuilder) {
        executionContext = builder.executionContext
        method = builder.method

        body = builder.body
        // If the source has no body type, this removes any body type this builder held, and the
        // loop below does not restore it.
        setAttribute(builder.attributes.getOrNull(BodyTypeAttributes.BODY_TYPE_KEY))
        url.takeFrom(builder.url)
        // Reassigned so the setter runs again on the copied segments.
        url.encodedPathSegments = url.encodedPathSegments
        headers.appendAll(builder.headers)

        // Each source attribute overwrites one with the same key, and keys present only in this
        // builder are kept.
        builder.attributes.allKeys.forEach { key ->
            @Suppress("UNCHECKED_CAST")
            attributes.put(key as AttributeKey<Any>, builder.attributes[key])
        }
    }

    fun setAttribute(value: TypeInfo?) {

        if (value != null) {
            attributes.put(BodyTypeAttributes.BODY_TYPE_KEY, value)
        } else {
           attributes.remove(BodyTypeAttributes.BODY_TYPE_KEY)
        }
    }
}
