// Stand-in for the app's backend server: JSON shapes, with exactly the keys the app's serializers read.
package backend

import kotlinx.serialization.json.*
import java.time.*

class Views(val s: Store, val base: () -> String) {
    fun tokens(x: Session) = obj("type" to "Bearer", "accessToken" to x.access, "refreshToken" to x.refresh)
    fun avatarUrl(u: User) = base() + "media/user/" + u.username + "/150"
    private fun <T> premium(u: User, f: () -> T): List<T> = if (u.premium) listOf(f()) else emptyList()

    /** The user fields the models share; each model picks its own. */
    private fun user(u: User, keys: String, vararg more: Pair<String, Any?>) = JsonObject(obj("id" to u.id, "createdDate" to iso(u.created),
        "username" to u.username, "email" to u.email, "emailVerified" to (u.email != null), "status" to u.status, "sex" to u.sex,
        "coins" to u.coins, "emoji" to u.emoji, "level" to u.level, "exp" to u.exp, "su" to u.su, "mod" to u.mod, "avatar" to avatarUrl(u),
        "badges" to emptyList<Any>(), "sub" to u.premium).filterKeys { it in keys.split(' ') }) + obj(*more)

    /** GetAuthUserInfo (users/me, user search, settings owner); its subscription dates are lists the app cannot decode: null. */
    fun authUser(u: User) = user(u, "id createdDate username email emailVerified status sex coins emoji level exp su mod badges sub",
        "tg" to null, "familyhus" to null, "familywife" to null,
        "googleLink" to u.links["google"]?.let { obj("id" to u.id + "-google", "googleId" to it) },
        "yandexLink" to u.links["yandex"]?.let { obj("id" to u.id + "-yandex", "yandexId" to it, "yandexLogin" to u.username) },
        "discordLink" to u.links["discord"]?.let { obj("id" to u.id + "-discord", "discordId" to it) },
        "subscriptions" to premium(u) { obj("id" to "premium", "startDate" to null, "endDate" to null) })

    /** GetPublicUserInfo. */
    fun publicUser(u: User) = user(u, "id createdDate username status emoji level exp su badges",
        "subscriptions" to premium(u) { obj("id" to "premium", "startDate" to iso(u.premiumFrom!!), "endDate" to iso(u.premiumUntil!!)) })

    /** FriendUser / GetFriendsRequestsReceiver. */
    fun friendUser(u: User) = user(u, "id createdDate username status sex emoji level exp su mod")

    /** GetUserCommentsUser. */
    fun commentUser(u: User) = user(u, "id createdDate username status sex emoji level exp su mod sub", "subscriptions" to premium(u) { "premium" })

    /** NotificationContent with its NotificationUser. */
    fun notice(n: Notice) = obj("id" to n.id, "createdDate" to dateInts(n.created), "text" to n.text, "read" to n.read,
        "user" to n.from?.let { u -> user(u, "id username avatar status emoji coins exp level emailVerified su", "createdDate" to dateInts(u.created),
            "subscriptions" to premium(u) { obj("id" to "premium", "startDate" to dateInts(u.premiumFrom!!), "endDate" to dateInts(u.premiumUntil!!)) }) })

    fun settings(u: User) = u.settings.map { (k, v) ->
        obj("id" to "${u.id}-$k", "createdDate" to dateInts(u.created).map { it.toString() }, "user" to authUser(u), "key" to k, "value" to v) }

    fun showcase(x: Showcase) = obj("id" to x.id, "createdDate" to iso(x.created), "kind" to x.kind, "content" to x.content)

    fun friendReq(r: Friend) = obj("id" to r.id, "createdDate" to iso(r.created), "status" to "pending",
        "sender" to friendUser(r.from), "receiver" to friendUser(r.to))

    /** GetAnimeInfo: the data file's fields (less its own keys) and computed ones. */
    fun anime(a: Anime): JsonObject {
        val d = a.d
        fun named(k: String) = d.list(k).mapIndexed { i, n -> obj("ID" to a.id * 10 + i, "name" to n) }
        fun linked(k: String) = d.list(k).mapNotNull { s.anime[it.jsonPrimitive.long] }
        val trailer = base() + "trailers/${d.str("trailer")}/trailer.webm"
        return JsonObject(d - listOf("eps", "skips", "trailer", "related")) + obj(
            "titles" to obj("ID" to a.id, "russian_alternative" to null, "russian_kp" to null) + d["titles"]!!.jsonObject,
            "episodes_aired" to a.episodes.count { !it.released.isAfter(Instant.now()) },
            "episode_duration" to (a.episodes.firstOrNull()?.duration ?: 0) / 60, "poster" to base() + "media/poster/" + a.id,
            "genres" to named("genres"), "studios" to named("studios"),
            "contributors" to d.list("contributors").mapIndexed { i, c -> obj("ID" to a.id * 10 + i) + c.jsonObject },
            "screens" to a.episodes.map { obj("ID" to it.id, "source_id" to it.id.toString(), "link" to base() + "media/episode/" + it.id) },
            "videos" to (if (d.str("trailer").isEmpty()) emptyList() else listOf(obj("ID" to a.id, "source_id" to d.str("trailer"),
                "title" to "PV", "link" to trailer, "kind" to "pv", "embedded" to trailer, "preview" to base() + "media/poster/" + a.id))),
            "relations" to linked("related").map { r -> obj("ID" to a.id * 1000 + r.id, "source_id" to r.id.toString(), "title" to r.title, "to_anime_id" to r.id) },
            "similar" to linked("similar").map { r -> obj("ID" to a.id * 1000 + r.id, "to_anime_id" to r.id) })
    }

    private fun gorm(id: Int, created: Instant, updated: Instant = created) =
        obj("ID" to id, "CreatedAt" to iso(created), "UpdatedAt" to iso(updated), "DeletedAt" to null)

    /** Fields shared by GetAnimeEpisodes, GetRecentReleasedEpisode and a save's episode. */
    private fun episodeBase(e: Episode) = gorm(e.id, e.released) + obj("number" to e.number, "season" to e.anime.d.int("season_number"),
        "anime_id" to e.anime.id, "serial_id" to e.anime.id, "title" to e.title, "description" to "${e.anime.title}, ${e.number}",
        "picture" to base() + "media/episode/" + e.id, "last_thumb_index" to 0, "duration" to e.duration)

    private fun epTranslations(e: Episode) = e.translations.map { t ->
        obj("translation" to t.title, "count" to s.saves.count { it.ep === e && it.translation == t.title }) }

    fun episode(e: Episode) = episodeBase(e) + obj("editor_user_id" to "", "root_kind" to e.anime.d.str("kind"), "translations" to epTranslations(e))
    fun recentEpisode(e: Episode) = episodeBase(e) + obj("translations" to epTranslations(e))

    /** GetAnimeVideosTranslation. */
    fun videoTranslation(a: Anime, t: Translation) = obj("title" to t.title, "this_anime_count" to a.episodes.count { t in it.translations }, "has_uhd" to a.uhd)

    /** GetEpisodesSaves; a history entry (GetEpisodesSavesHistoryObj) lacks anime_id. */
    fun save(x: Save, withAnime: Boolean = true): JsonObject {
        val ep = episodeBase(x.ep) + obj("translations" to x.ep.translations.map { obj("ID" to it.id, "translation" to videoTranslation(x.ep.anime, it)) })
        val o = gorm(x.id, x.created, x.updated) + obj("user_id" to x.user.id, "episode" to ep, "episode_id" to x.ep.id,
            "time" to x.time, "duration" to x.duration, "translation" to x.translation, "anime_id" to x.ep.anime.id, "hidden" to x.hidden)
        return if (withAnime) o else JsonObject(o - "anime_id")
    }

    fun rate(r: Rate) = gorm(r.id, r.created, r.updated) + obj("anime_id" to r.anime.id, "user_id" to r.user.id, "value" to r.value)
    fun folder(f: Folder) = obj("id" to f.id, "createdDate" to iso(f.created), "title" to f.title, "userId" to f.user.id, "base" to f.base)
    fun folderItem(i: FolderItem) = obj("id" to i.id, "createdDate" to iso(i.created), "releaseId" to i.anime.id, "anime" to anime(i.anime))

    /** GetComment. */
    fun comment(c: Comment) = obj("id" to c.id, "createdAt" to iso(c.created), "updatedAt" to iso(c.created), "user_id" to c.user.id,
        "text" to c.text, "target" to c.target, "tags" to c.tags.map { obj("id" to "${c.id}-$it", "createdAt" to iso(c.created), "value" to it) },
        "user" to commentUser(c.user), "children_count" to s.comments.count { it.parent === c })

    /** AnimeReaction: the user's own reaction, or null. */
    fun reaction(a: Anime, episode: Int, u: User) = obj("anime_id" to a.id, "episode" to episode,
        "reaction" to s.reactions[Triple(u, a, episode)])
}
