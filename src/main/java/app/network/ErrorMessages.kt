/*
 * Turns a failed HTTP response body into a readable message for the caller, or null.
 */
package app.network

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The first message of an error body shaped like SendCommentError ({"message": [...], "error",
 * "statusCode"}; message may also be a single string), or null when the body carries none.
 */
suspend fun readErrorMessage(response: HttpResponse): String? = try {
    // For {"message":["a","b"]} the result is "a". An empty array or a JSON null gives null. A
    // body that is not JSON, a top-level array, or a non-primitive first element throws, and the
    // catch turns that into null.
    when (val message = Json.parseToJsonElement(response.bodyAsText()).jsonObject["message"]) {
        is JsonArray -> message.firstOrNull()?.jsonPrimitive?.contentOrNull
        is JsonPrimitive -> message.contentOrNull
        else -> null
    }
} catch (e: Exception) {
    null
}
