// Stand-in for the app's backend server: the in-memory state, loaded from backend-data.json.
package backend

import kotlinx.serialization.json.*
import java.security.SecureRandom
import java.time.*
import java.time.temporal.ChronoUnit
import java.util.UUID

fun JsonObject.str(k: String) = (this[k] as? JsonPrimitive)?.content ?: ""
fun JsonObject.int(k: String) = (this[k] as? JsonPrimitive)?.int ?: 0
fun JsonObject.long(k: String) = (this[k] as? JsonPrimitive)?.long ?: 0L
fun JsonObject.bool(k: String) = (this[k] as? JsonPrimitive)?.boolean ?: false
fun JsonObject.list(k: String) = (this[k] as? JsonArray)?.toList() ?: emptyList()

class User(val id: String, var username: String, var email: String?, var password: String?, val created: Instant) {
    var sex = 0; var status = ""; var emoji = ""; var emojiPack = ""; var coins = 0; var exp = 0; var level = 1
    var su = false; var mod = 0; var premiumFrom: Instant? = null; var premiumUntil: Instant? = null
    var avatar: Upload? = null; var banner: Upload? = null
    val links = HashMap<String, String>()          // provider -> third-party token
    val settings = LinkedHashMap<String, String>()
    val fcm = LinkedHashSet<String>()
    val premium get() = premiumUntil?.isAfter(Instant.now()) == true
}

class Translation(val id: Int, val title: String, val sources: List<String>, val onlySub: Boolean)
class Episode(val id: Int, val anime: Anime, val number: Int, val title: String, val duration: Int, val released: Instant, val translations: List<Translation>)

class Anime(val id: Long, var d: JsonObject) {
    val episodes = ArrayList<Episode>()
    val names get() = d["titles"]!!.jsonObject.values.map { it.jsonPrimitive.content }
    val title get() = d["titles"]!!.jsonObject.str("russian")
    val score get() = (d["score"] as JsonPrimitive).double
    val uhd get() = d.bool("uhd")
    val translations get() = episodes.flatMap { it.translations }.distinct()
}

class Save(val id: Int, val user: User, val ep: Episode, var translation: String, var time: Int, var duration: Int, val created: Instant) {
    var updated: Instant = created; var hidden = false
}
class Rate(val id: Int, val user: User, val anime: Anime, var value: Int, val created: Instant) { var updated: Instant = created }
class Folder(val id: String, val user: User, val title: String, val base: String?, val created: Instant) { val items = ArrayList<FolderItem>() }
class FolderItem(val id: String, val anime: Anime, val created: Instant)
class Comment(val id: String, val user: User, val target: String, val parent: Comment?, val text: String, val created: Instant, val tags: List<String>)
/** A friend request from one user to another; once accepted, a friendship. */
class Friend(val id: String, val from: User, val to: User, val created: Instant, var accepted: Boolean) {
    fun has(u: User) = from === u || to === u
    fun other(u: User) = if (from === u) to else from
}
class Notice(val id: String, val user: User, val from: User?, val text: String, val created: Instant) { var read = false }
class Showcase(val id: String, val user: User, val kind: String, var content: String, val created: Instant)

/** One sign-in: old access tokens stay valid after a refresh, old refresh tokens do not. */
class Session(val user: User, val accesses: MutableSet<String>, var refresh: String) { val access get() = accesses.last() }

class Store(val data: JsonObject) {
    private val random = SecureRandom()
    private var seq = 0
    val users = ArrayList<User>()
    val translations = ArrayList<Translation>()
    val anime = LinkedHashMap<Long, Anime>()
    val saves = ArrayList<Save>()
    val rates = ArrayList<Rate>()
    val folders = ArrayList<Folder>()
    val comments = ArrayList<Comment>()
    val friends = ArrayList<Friend>()
    val notices = ArrayList<Notice>()
    val showcases = ArrayList<Showcase>()
    val reactions = HashMap<Triple<User, Anime, Int>, String>()  // (user, anime, episode) -> like / dislike
    val sessions = ArrayList<Session>()
    val emailCodes = LinkedHashMap<String, String>()   // code -> email
    val qrLogins = HashMap<String, User>()             // device code -> user who approved it
    val reports = ArrayList<JsonObject>()
    val eventSockets = HashMap<okhttp3.WebSocket, User>() // open events/ws/connect sockets: their users are online

    fun nextId() = ++seq
    fun uuid() = UUID.randomUUID().toString()
    fun token(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    fun code(): String = (100000 + random.nextInt(900000)).toString()
    private fun each(k: String, f: (JsonObject) -> Unit) = data.list(k).forEach { f(it.jsonObject) }
    private fun user(o: JsonObject) = byName(o.str("user"))!!

    init {
        val now = Instant.now()
        each("translations") { o ->
            translations += Translation(o.int("id"), o.str("title"), o.list("sources").map { it.jsonPrimitive.content }, o.bool("onlySub"))
        }
        each("users") { o ->
            val u = addUser(o.str("username"), o.str("email"), o.str("password"), o.str("id"), Instant.parse(o.str("created")))
            u.sex = o.int("sex"); u.status = o.str("status"); u.emoji = o.str("emoji"); u.coins = o.int("coins")
            u.exp = o.int("exp"); u.level = o.int("level"); u.mod = o.int("mod"); u.su = o.bool("su")
            if (o.int("premiumDays") > 0) {
                u.premiumFrom = now.truncatedTo(ChronoUnit.SECONDS)
                u.premiumUntil = u.premiumFrom!!.plus(Duration.ofDays(o.long("premiumDays")))
            }
        }
        each("anime") { o ->
            val a = Anime(o.long("id"), o)
            o.list("eps").forEachIndexed { i, p ->
                val e = p.jsonObject
                val tr = e.list("tr").map { id -> translations.first { it.id == id.jsonPrimitive.int } }
                a.episodes += Episode((a.id * 1000 + i + 1).toInt(), a, i + 1, e.str("title"), e.int("duration"), Instant.parse(e.str("at")), tr)
            }
            anime[a.id] = a
        }
        for (k in listOf("friendRequests", "friendships")) data.list(k).forEach { p ->
            val (a, b) = (p as JsonArray).map { byName(it.jsonPrimitive.content)!! }
            friends += Friend(uuid(), a, b, now, k == "friendships")
        }
        each("saves") { o ->
            val ep = episode(o.long("anime"), o.int("episode"))!!
            saves += Save(nextId(), user(o), ep, o.str("translation"), o.int("time"), ep.duration, now.minus(Duration.ofDays(o.long("daysAgo"))))
        }
        each("rates") { o -> rates += Rate(nextId(), user(o), anime[o.long("anime")]!!, o.int("value"), now) }
        each("comments") { o ->
            val parent = comments.firstOrNull { it.id == o.str("parent") }
            comments += Comment(o.str("id"), user(o), o.str("target"), parent, o.str("text"), Instant.parse(o.str("at")), emptyList())
        }
    }

    /** A new user gets the base folders and default settings. */
    fun addUser(username: String, email: String?, password: String?, id: String = uuid(), created: Instant = Instant.now()): User {
        val u = User(id, username, email, password, created)
        users += u
        each("baseFolders") { f -> folders += Folder(uuid(), u, f.str("title"), f.str("base"), created) }
        data["defaultSettings"]!!.jsonObject.forEach { (k, v) -> u.settings[k] = v.jsonPrimitive.content }
        return u
    }

    /** A free username from an e-mail's local part or a provider name. */
    fun freeName(wish: String): String {
        val base = wish.substringBefore('@').filter { it.isLetterOrDigit() || it == '_' }.ifEmpty { "user" }
        return generateSequence(1) { it + 1 }.map { if (it == 1) base else "$base$it" }.first { byName(it) == null }
    }

    fun byName(name: String?) = users.firstOrNull { it.username.equals(name, ignoreCase = true) }
    fun byIdOrName(key: String) = users.firstOrNull { it.id == key } ?: byName(key)
    fun byEmail(email: String?) = users.firstOrNull { it.email != null && it.email.equals(email?.trim(), ignoreCase = true) }
    fun episode(animeId: Long, number: Int) = anime[animeId]?.episodes?.firstOrNull { it.number == number }
    fun episodeById(id: Int) = anime.values.flatMap { it.episodes }.firstOrNull { it.id == id }
    fun translation(key: String?) = translations.firstOrNull { it.title.equals(key, true) || it.id.toString() == key }

    fun login(u: User): Session = Session(u, linkedSetOf(token()), token()).also { sessions += it }
    fun byAccess(t: String?) = sessions.firstOrNull { t != null && t in it.accesses }
    fun byRefresh(t: String?) = sessions.firstOrNull { it.refresh == t }
    fun friend(a: User, b: User) = friends.firstOrNull { it.has(a) && it.other(a) === b }
    fun notify(to: User, from: User?, text: String) { if (to !== from) notices += Notice(uuid(), to, from, text, Instant.now()) }
}
