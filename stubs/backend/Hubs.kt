// Stand-in for the app's backend server: watch-together hubs (app2/hubs, ws3/connect) and the events WebSocket.
package backend

import kotlinx.serialization.json.*
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.*
import java.time.*

class Hub(val id: String, val key: String, val owner: User) { val members = LinkedHashMap<WebSocket, Member>() }

class Member(val user: User) {
    var updatedAt = Instant.now().epochSecond
    var watch = obj("anime_id" to 0, "episode" to 0, "translation" to "", "time" to 0, "is_paused" to true)
}

internal class Hubs(private val stub: BackendStub) {
    private val s get() = stub.store
    private val hubs = LinkedHashMap<String, Hub>()
    private var messageSeq = 0

    fun routes(q: Req): MockResponse? = with(q) {
        when {
            at("POST", "app2/hubs") -> Hub(s.nextId().toString(), s.uuid(), stub.me(q)).let { h -> hubs[h.id] = h; json(obj("id" to h.id, "key" to h.key)) }
            at("GET", "ws3/connect") -> {
                val u = wsUser(q)
                val ref = q("subs")?.removePrefix("hub_") ?: fail(400, "subs=hub_<id> is required", q)
                val hub = hubs[ref] ?: fail(404, "no such hub", q)
                MockResponse().withWebSocketUpgrade(HubListener(hub, u))
            }
            at("GET", "events/ws/connect") -> MockResponse().withWebSocketUpgrade(EventsListener(wsUser(q)))
            else -> null
        }
    }

    private fun wsUser(q: Req): User =
        s.byAccess((q.q("authorization") ?: q.header("Authorization"))?.removePrefix("Bearer")?.trim())?.user ?: fail(401, "valid Bearer token required", q)

    private fun send(ws: WebSocket, key: String, value: Any?) = ws.send(obj("key" to key, "value" to value).toString())

    /** hub_info to every member: one entry per user (its latest connection). */
    private fun broadcastInfo(h: Hub) {
        val users = h.members.values.groupBy { it.user }.values.map { ms -> ms.maxBy { it.updatedAt } }
            .map { m -> obj("username" to m.user.username, "updated_at" to m.updatedAt, "watch_data" to m.watch) }
        val info = obj("key" to h.key, "owner" to h.owner.username, "users" to users)
        h.members.keys.forEach { send(it, "hub_info", info) }
    }

    abstract inner class Listener : WebSocketListener() {
        abstract fun leave(ws: WebSocket)
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null); leave(webSocket) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = leave(webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = leave(webSocket)
    }

    inner class HubListener(private val hub: Hub, private val user: User) : Listener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(s) { hub.members[webSocket] = Member(user); broadcastInfo(hub) }
        override fun leave(ws: WebSocket) = synchronized(s) { if (hub.members.remove(ws) != null) broadcastInfo(hub) }

        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(s) {
            val error = handle(webSocket, text)
            if (error != null) send(webSocket, "error", error)
        }

        private fun handle(ws: WebSocket, text: String): String? {
            val msg = runCatching { Json.parseToJsonElement(text) as JsonObject }.getOrNull() ?: return "invalid JSON"
            val value = msg["value"] as? JsonObject ?: return "value must be an object"
            val member = hub.members[ws] ?: return "not in the hub"
            fun str(o: JsonObject, k: String) = (o[k] as? JsonPrimitive)?.contentOrNull
            when (str(msg, "key")) {
                "send_chat_message" -> {
                    if (str(value, "hub_key") != hub.key) return "wrong hub_key"
                    val body = str(value, "text")?.trim()?.ifEmpty { null } ?: return "text is required"
                    val now = iso(Instant.now())
                    val m = obj("ID" to ++messageSeq, "CreatedAt" to now, "UpdatedAt" to now, "DeletedAt" to null, "hub_key" to hub.key,
                        "user_id" to user.id, "user_name" to user.username, "text" to body)
                    hub.members.keys.forEach { send(it, "hub_message", m) }
                }
                "send_my_data" -> {
                    if (str(value, "key") != hub.key) return "wrong hub key"
                    // WatchData {anime_id, episode, translation, time, is_paused}: given keys replace the member's last ones
                    val w = (value["watch_data"] as? JsonObject)?.filterKeys { it in member.watch } ?: return "watch_data is required"
                    if (w.any { (k, x) -> x !is JsonPrimitive || x.isString != (k == "translation") || x.booleanOrNull != null != (k == "is_paused") })
                        return "watch_data has a wrong type"
                    member.watch += JsonObject(w)
                    member.updatedAt = Instant.now().epochSecond
                    broadcastInfo(hub)
                }
                else -> return "unknown key"
            }
            return null
        }
    }

    /** Presence: online (events/checkonline) while a socket is open; every socket hears of changes. */
    inner class EventsListener(private val user: User) : Listener() {
        private fun presence() = obj("username" to user.username, "online" to (user in s.eventSockets.values)).let { v -> s.eventSockets.keys.forEach { send(it, "presence", v) } }
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(s) { s.eventSockets[webSocket] = user; presence() }
        override fun leave(ws: WebSocket) = synchronized(s) { if (s.eventSockets.remove(ws) != null) presence() }
    }
}
