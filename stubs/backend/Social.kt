// Stand-in for the app's backend server: folders, comments, friends, notifications, showcases.
package backend

import kotlinx.serialization.json.*
import okhttp3.mockwebserver.*
import java.time.*

internal fun BackendStub.libraryRoutes(q: Req): MockResponse? = with(q) {
    val s = store
    // the app names a folder by its title in these paths
    fun own(u: User, id: String) = s.folders.firstOrNull { it.user === u && (it.id == id || it.title == id) } ?: fail(404, "no such folder", q)
    fun anime(key: String) = s.anime[long(key)] ?: fail(404, "no such anime", q)
    fun mine(u: User) = s.folders.filter { it.user === u }
    when {
        at("GET", "folders/my") -> json(mine(me(q)).map { views.folder(it) })
        at("GET", "folders/anime/{id}") -> {
            val u = me(q); val a = anime("id")
            json(mine(u).filter { f -> f.items.any { it.anime === a } }.map { views.folder(it) })
        }
        at("GET", "folders/statistics/{id}") -> {
            val a = anime("id")
            json(s.data.list("baseFolders").map { it.jsonObject }.map { b -> obj("title" to b.str("title"),
                "itemCount" to s.folders.count { f -> f.base == b.str("base") && f.items.any { it.anime === a } }) })
        }
        at("GET", "folders/{folder}/items") -> {
            val f = own(me(q), get("folder"))
            val sort = q("sort") ?: ""
            val items = f.items.sortedBy { it.created }.let { if (sort.contains("asc") && !sort.contains("desc")) it else it.reversed() }
            json(obj("items" to items.page(q).map { views.folderItem(it) }, "count" to items.size))
        }
        at("PUT", "folders/setitems/{id}/{folders}") || at("PUT", "folders/setitems/{id}") -> {
            // the anime is added to the listed folders of the caller (the app's save sends an empty
            // list when only folders were unchecked); removal goes through DELETE
            val u = me(q); val a = anime("id")
            val wanted = (if (segs.size > 3) get("folders") else "").split(',').filter { it.isNotBlank() }.map { own(u, it.trim()) }
            for (f in wanted) {
                if (f.items.none { it.anime === a }) f.items += FolderItem(s.uuid(), a, Instant.now())
            }
            json(wanted.map { views.folder(it) })
        }
        at("DELETE", "folders/{folder}/items/{id}") -> {
            val f = own(me(q), get("folder")); val a = anime("id")
            if (!f.items.removeAll { it.anime === a }) fail(404, "anime is not in the folder", q)
            json(views.folder(f))
        }
        else -> null
    }
}

/** Comment errors use the app's SendCommentError {message, error, statusCode}; its message list holds
 *  polymorphic entries the app cannot decode, so it stays empty and error carries the text. */
private fun cfail(status: Int, error: String): Nothing =
    throw HttpError(json(obj("message" to emptyList<Any>(), "error" to error, "statusCode" to status), status))

internal fun BackendStub.socialRoutes(q: Req): MockResponse? = with(q) {
    val s = store
    val v = views
    fun comment(id: String) = s.comments.firstOrNull { it.id == id } ?: cfail(404, "no such comment")
    fun other(key: String) = s.byIdOrName(key) ?: fail(404, "no such user", q)
    fun status(me: User, o: User) = s.friend(me, o).let { f ->
        when { f == null -> "none"; f.accepted -> "friend"; f.from === me -> "sended"; else -> "received" } }
    fun requests(pick: (Friend) -> Boolean) = json(s.friends.filter { !it.accepted && pick(it) }.page(q).map { v.friendReq(it) })
    when {
        at("GET", "comments/target/{target}") -> {
            val all = s.comments.filter { it.target == get("target") && it.parent == null }.sortedByDescending { it.created }
            val size = qi("size", 10)
            json(obj("content" to all.page(qi("page", 0), size).map { v.comment(it) }, "pages" to pages(all.size, size), "count" to all.size))
        }
        at("GET", "comments/id/{id}") -> json(v.comment(comment(get("id"))))
        at("GET", "comments/id/{id}/children") -> {
            val c = comment(get("id"))
            json(s.comments.filter { it.parent === c }.sortedBy { it.created }.page(q, 10).map { v.comment(it) })
        }
        at("POST", "comments") -> {
            // CommentPayload {text, target, tag, parent}; a reply takes its parent's target
            val u = s.byAccess(bearer())?.user ?: cfail(401, "authorization required")
            val text = f("text")?.trim() ?: ""
            if (text.isEmpty() || text.length > 2000) cfail(400, "text must have 1 to 2000 characters")
            val parent = f("parent")?.ifBlank { null }?.let { comment(it) }
            val target = parent?.target ?: f("target")?.ifBlank { null } ?: cfail(400, "target is required")
            val c = Comment(s.uuid(), u, target, parent, text, Instant.now(), listOfNotNull(f("tag")?.trim()?.ifEmpty { null }))
            s.comments += c
            parent?.let { s.notify(it.user, u, "${u.username} ответил(а) на ваш комментарий") }
            json(v.comment(c))
        }
        at("GET", "users/friends/my") -> {
            val u = me(q)
            val all = s.friends.filter { it.accepted && it.has(u) }.sortedByDescending { it.created }
            json(obj("count" to all.size, "content" to all.page(q).map {
                obj("id" to it.id, "createdDate" to iso(it.created), "target" to v.friendUser(it.other(u))) }))
        }
        at("GET", "users/friends/requests/{which}") -> me(q).let { u ->
            when (get("which")) { "received" -> requests { it.to === u }; "sended" -> requests { it.from === u }; else -> null } }
        at("PUT", "users/friends/requests/{id}") -> {
            // a received request's id accepts it; a user id or name sends a request to that user, or accepts theirs
            val u = me(q)
            val o = s.friends.firstOrNull { it.id == get("id") && it.to === u }?.from ?: other(get("id"))
            if (o === u) fail(400, "cannot befriend yourself", q)
            when (status(u, o)) {
                "received" -> s.friend(u, o)!!.accepted = true
                "none" -> s.friends += Friend(s.uuid(), u, o, Instant.now(), false)
            }
            json(obj("status" to status(u, o)))
        }
        at("DELETE", "users/friends/{id}") -> {
            // ends a friendship, or declines / withdraws a request: by its id or the other user's id or name
            val u = me(q)
            val key = get("id")
            if (!s.friends.removeAll { it.has(u) && (it.id == key || it.other(u).id == key || it.other(u).username == key) }) fail(404, "no such friend or request", q)
            json(obj("removed" to key))
        }
        at("GET", "users/friends/status/{id}") -> text(status(me(q), other(get("id"))))
        at("GET", "app2/notifications") -> me(q).let { u ->
            json(springPage(s.notices.filter { it.user === u }.sortedByDescending { it.created }.map { v.notice(it) }, qi("page", 0), qi("size", 20))) }
        at("PUT", "app2/notifications/read/all") -> {
            val unread = me(q).let { u -> s.notices.filter { it.user === u && !it.read } }
            unread.forEach { it.read = true }
            json(obj("read" to unread.size))
        }
        // the price of a showcase, as plain text (the app's fetchShowcasePrice shows it)
        at("GET", "users/showcases/buy/anime") -> { me(q); text(s.data["showcasePrice"]!!.jsonPrimitive.content) }
        at("PUT", "users/showcases/buy/{kind}") -> {
            val u = me(q)
            val price = s.data["showcasePrice"]!!.jsonPrimitive.content.toInt()
            if (u.coins < price) fail(400, "not enough coins: $price needed", q)
            u.coins -= price
            json(v.showcase(Showcase(s.uuid(), u, get("kind"), "", Instant.now()).also { s.showcases += it }))
        }
        at("PUT", "users/showcases/edit/content/{id}") -> {
            val u = me(q)
            val x = s.showcases.firstOrNull { it.user === u && it.id == get("id") } ?: fail(404, "no such showcase", q)
            val content = q("content") ?: fail(400, "content is required", q)
            if (x.kind == "anime" && s.anime[content.toLongOrNull()] == null) fail(400, "no anime $content", q)
            x.content = content
            json(v.showcase(x))
        }
        at("DELETE", "users/showcases/del/{id}") -> {
            val u = me(q)
            if (!s.showcases.removeAll { it.user === u && it.id == get("id") }) fail(404, "no such showcase", q)
            json(obj("removed" to get("id")))
        }
        at("GET", "users/showcases/{user}") -> other(get("user")).let { u -> json(s.showcases.filter { it.user === u }.map { v.showcase(it) }) }
        else -> null
    }
}
