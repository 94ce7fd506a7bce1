/*
 * Shared attribute key for storing a request body's TypeInfo.
 */
package http2

import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo

object BodyTypeAttributes {
    val BODY_TYPE_KEY = AttributeKey<TypeInfo>("BodyTypeAttributeKey")
}
