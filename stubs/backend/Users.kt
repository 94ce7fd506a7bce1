// Stand-in for the app's backend server: sign-in, tokens, users, settings, media, reports, events, subscriptions.
package backend

import okhttp3.mockwebserver.*

private val providers = setOf("google", "yandex", "discord")

internal fun BackendStub.authRoutes(q: Req): MockResponse? = with(q) {
    val s = store
    fun session(): Session = (f("refreshToken", "token").let { s.byRefresh(it) ?: s.byAccess(it) }) ?: fail(401, "invalid token", q)
    // third-party sign-in: the opaque token (Google sends the account's e-mail) names the user
    fun linked() = (f("token", "email") ?: fail(400, "token is required", q)).let { t -> t to s.users.firstOrNull { it.links[get("p")] == t } }
    when {
        at("POST", "app2/auth/login") -> {
            // PostAuthWithPasswordRequest {code, username, password}: username is the e-mail (or the user name)
            val login = f("username") ?: fail(400, "username is required", q)
            val u = s.byEmail(login) ?: s.byName(login)
            if (u?.password == null || u.password != f("password")) fail(401, "wrong e-mail or password", q)
            json(views.tokens(s.login(u)))
        }
        at("POST", "app2/auth/email/send") -> {
            val email = f("email")?.trim() ?: ""
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) fail(400, "invalid e-mail", q)
            s.emailCodes[s.code()] = email
            json(obj("email" to email))
        }
        at("POST", "app2/auth/email/login") -> {
            // the code is used up; an unknown e-mail signs up a new user
            val email = s.emailCodes.remove(f("code")?.trim() ?: "") ?: fail(401, "wrong or used code", q)
            json(views.tokens(s.login(s.byEmail(email) ?: s.addUser(s.freeName(email), email, null))))
        }
        at("POST", "users/auth/{p}/login") && get("p") in providers -> json(views.tokens(s.login(linked().second ?: fail(404, "no such user", q))))
        at("POST", "users/auth/{p}/signup") && get("p") in providers || at("POST", "sers/auth/{p}/signup") && get("p") == "discord" -> {
            val (token, known) = linked()
            val email = token.takeIf { it.contains('@') && s.byEmail(it) == null }
            val u = known ?: s.addUser(s.freeName(email ?: get("p")), email, null).also { it.links[get("p")] = token }
            json(views.tokens(s.login(u)))
        }
        at("POST", "users/auth/refresh") -> session().let { x -> x.accesses += s.token(); x.refresh = s.token(); json(views.tokens(x)) }
        at("POST", "users/auth/access") -> session().let { x -> x.accesses += s.token(); json(views.tokens(x)) }
        else -> null
    }
}

internal fun BackendStub.userRoutes(q: Req): MockResponse? = with(q) {
    val s = store
    when {
        // the probe answers with the address the caller reached this server at
        at("GET", "i") -> text(url.host)
        at("GET", "users/me") -> json(views.authUser(me(q)))
        at("GET", "users/info/{name}") -> json(views.publicUser(s.byName(get("name")) ?: fail(404, "no such user", q)))
        at("GET", "app2/users/search/{query}") -> json(springPage(s.users.filter { it.username.contains(get("query"), ignoreCase = true) }
            .sortedBy { it.username }.map { views.authUser(it) }, qi("page", 0), qi("size", 20)))
        at("GET", "app2/users/settings") -> json(views.settings(me(q)))
        at("PUT", "app2/users/settings") -> {
            val u = me(q)
            val key = q("key")?.ifBlank { null } ?: fail(400, "key is required", q)
            val value = q("value")?.takeIf { it == "true" || it == "false" } ?: fail(400, "value must be true or false", q)
            u.settings[key] = value
            json(views.settings(u))
        }
        // sex as ?sex=0..2; UpdateEmojiRequest {emoji}; UpdateStatusRequest {status}
        at("PUT", "app2/users/update/sex") || at("POST", "app2/users/update/{what}") -> me(q).let { u ->
            when (segs.last()) {
                "sex" -> u.sex = q("sex")?.toIntOrNull()?.takeIf { it in 0..2 } ?: fail(400, "sex must be 0, 1 or 2", q)
                "emoji" -> u.emoji = f("emoji")?.takeIf { it.length <= 16 } ?: fail(400, "emoji is required", q)
                "status" -> u.status = f("status")?.takeIf { it.length <= 120 } ?: fail(400, "status of up to 120 characters is required", q)
                else -> fail(404, "no route", q)
            }
            json(views.authUser(u))
        }
        at("PUT", "users/change/emoji/pack") -> me(q).let { u ->
            u.emojiPack = q("name")?.ifBlank { null } ?: fail(400, "name is required", q)
            // the pack's picture becomes the emoji shown beside the nick
            u.emoji = u.emojiPack
            json(obj("name" to u.emojiPack))
        }
        at("POST", "media/a/upload/{type}") -> {
            val u = me(q)
            val up = upload() ?: fail(400, "multipart part 'upload' is required", q)
            when (get("type")) { "avatar" -> u.avatar = up; "banner" -> u.banner = up; else -> fail(400, "type must be avatar or banner", q) }
            json(obj("url" to views.avatarUrl(u), "size" to up.bytes.size))
        }
        at("GET", "media/user/{name}/{size}") -> (s.byName(get("name"))?.avatar ?: fail(404, "no avatar", q)).let { bytes(it.bytes, it.type) }
        at("POST", "reports") -> {
            // ReportRequest {messageAuthor, message}
            val u = me(q)
            if (f("message").isNullOrBlank()) fail(400, "message is required", q)
            s.reports += obj("id" to s.nextId(), "user" to u.username) + body
            json(obj("received" to true))
        }
        at("PUT", "reports/fcm/register/{token}") -> { me(q).fcm += get("token"); json(obj("registered" to true)) }
        at("DELETE", "reports/fcm/logout") -> { me(q).fcm.clear(); json(obj("registered" to false)) }
        at("GET", "events/checkonline") -> {
            val u = s.byName(q("username")) ?: fail(404, "no such user", q)
            json(obj("online" to (u in s.eventSockets.values)))
        }
        at("POST", "events/auth/qr") -> {
            // QrAuthRequest {code, token, options}: the signed-in user's access and refresh tokens
            // approve the TV's code, the scanned link's part after its first '/'
            val u = (s.byAccess(f("code")) ?: s.byRefresh(f("token")))?.user ?: fail(401, "invalid token", q)
            s.qrLogins[f("options")?.ifBlank { null } ?: fail(400, "options is required", q)] = u
            json(obj("username" to u.username))
        }
        at("GET", "subscriptions/list/premium") -> json(s.data["premiumPlans"])
        else -> null
    }
}
