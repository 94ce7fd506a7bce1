// Stand-in for the app's backend server: request view, JSON building and response helpers.
package backend

import kotlinx.serialization.json.*
import okhttp3.mockwebserver.*
import okio.Buffer
import java.time.*

class HttpError(val response: MockResponse) : RuntimeException()

class Upload(val bytes: ByteArray, val type: String)

class Req(val raw: RecordedRequest) {
    val method: String = raw.method ?: "GET"
    val url = raw.requestUrl!!
    val segs: List<String> = url.pathSegments.filter { it.isNotEmpty() }
    val bytes: ByteArray = raw.body.readByteArray()
    val path: String get() = "/" + segs.joinToString("/")
    private val params = HashMap<String, String>()

    /** Matches method and a pattern like "folders/{id}/items"; "**" takes the rest. */
    fun at(m: String, pattern: String): Boolean {
        if (m != method) return false
        val ps = if (pattern.isEmpty()) emptyList() else pattern.split('/')
        params.clear()
        for ((i, p) in ps.withIndex()) {
            if (p == "**") return segs.size > i
            val s = segs.getOrNull(i) ?: return false
            if (p.startsWith("{")) params[p.trim('{', '}')] = s else if (p != s) return false
        }
        return ps.size == segs.size
    }

    operator fun get(name: String): String = params[name]!!
    fun long(name: String): Long = get(name).toLongOrNull() ?: fail(400, "not a number: ${get(name)}", this)
    fun q(name: String): String? = url.queryParameter(name)
    fun qi(name: String, def: Int): Int = q(name)?.toIntOrNull() ?: def
    fun header(name: String): String? = raw.getHeader(name)
    fun bearer(): String? = header("Authorization")?.removePrefix("Bearer")?.trim()?.ifEmpty { null }

    val body: JsonObject by lazy { runCatching { Json.parseToJsonElement(String(bytes, Charsets.UTF_8)) as JsonObject }.getOrElse { JsonObject(emptyMap()) } }

    fun f(vararg names: String): String? = names.firstNotNullOfOrNull { (body[it] as? JsonPrimitive)?.takeIf { p -> p !is JsonNull }?.content }

    /** The multipart part named "upload". */
    fun upload(): Upload? {
        val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.ifEmpty { null } ?: return null
        val part = String(bytes, Charsets.ISO_8859_1).split("--$boundary").map { it.removePrefix("\r\n") }
            .firstOrNull { Regex("name=\"?upload\"?").containsMatchIn(it.substringBefore("\r\n\r\n", "")) } ?: return null
        val type = Regex("(?i)content-type:\\s*([^\r\n]+)").find(part.substringBefore("\r\n\r\n"))?.groupValues?.get(1)
        return Upload(part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1), type ?: "application/octet-stream")
    }
}

fun je(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to je(it.value) })
    is Iterable<*> -> JsonArray(v.map { je(it) })
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg p: Pair<String, Any?>) = JsonObject(p.associate { it.first to je(it.second) })
operator fun JsonObject.plus(o: JsonObject) = JsonObject(this as Map<String, JsonElement> + o)

fun json(v: Any?, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(je(v).toString())

fun text(s: String, code: Int = 200, type: String = "text/plain"): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "$type; charset=utf-8").setBody(s)

fun bytes(b: ByteArray, type: String): MockResponse = MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(b))

/** The error body the app reads: {type, title, status, detail, instance, properties}. */
fun problem(status: Int, detail: String, instance: String): MockResponse = json(obj("type" to "about:blank",
    "title" to (mapOf(400 to "Bad Request", 401 to "Unauthorized", 403 to "Forbidden", 404 to "Not Found")[status] ?: "Error"),
    "status" to status, "detail" to detail, "instance" to instance, "properties" to null), status)

fun fail(status: Int, detail: String, q: Req): Nothing = throw HttpError(problem(status, detail, q.path))

fun <T> List<T>.page(page: Int, size: Int): List<T> = if (size <= 0 || page < 0) emptyList() else drop(page * size).take(size)
fun <T> List<T>.page(q: Req, size: Int = 20) = page(q.qi("page", 0), q.qi("size", size))
fun pages(count: Int, size: Int) = if (size <= 0) 0 else (count + size - 1) / size

/** Spring Data page wrapper (GetNotification, GetSearchedUsers). */
fun springPage(all: List<Any?>, page: Int, size: Int): JsonObject {
    val slice = all.page(page, size)
    val sort = obj("empty" to true, "sorted" to false, "unsorted" to true)
    return obj("content" to slice, "pageable" to obj("sort" to sort, "offset" to page * size, "pageNumber" to page,
        "pageSize" to size, "paged" to true, "unpaged" to false), "totalPages" to pages(all.size, size),
        "totalElements" to all.size, "last" to (page + 1 >= pages(all.size, size)), "size" to size, "number" to page,
        "sort" to sort, "numberOfElements" to slice.size, "first" to (page == 0), "empty" to slice.isEmpty())
}

fun iso(t: Instant): String = t.toString()

/** A Spring LocalDateTime array: [year, month, day, hour, minute, second]. */
fun dateInts(t: Instant): List<Int> = t.atOffset(ZoneOffset.UTC).let { listOf(it.year, it.monthValue, it.dayOfMonth, it.hour, it.minute, it.second) }
