// Stand-in for the app's backend server: catalogue, episodes, saves, rates, videos, stream sources, reactions, skips.
package backend

import kotlinx.serialization.json.*
import okhttp3.mockwebserver.*
import java.time.*

internal fun qualities(a: Anime) = listOf(360, 720, 1080) + if (a.uhd) listOf(2160) else emptyList()

/** Where a stream of this stand-in lives: //host/stream/<anime>/<episode>/<translation id>/<source>/<quality>.mp4 (+ HLS suffix). */
internal fun BackendStub.streamPath(e: Episode, t: Translation, source: String, quality: Int) =
    "//$host/stream/${e.anime.id}/${e.number}/${t.id}/$source/$quality.mp4:hls:manifest.m3u8"

internal fun BackendStub.animeRoutes(q: Req): MockResponse? = with(q) {
    val s = store
    val v = views
    fun anime(key: String) = s.anime[long(key)] ?: fail(404, "no such anime", q)
    fun episode() = s.episode(long("id"), long("episode").toInt()) ?: fail(404, "no such episode", q)
    fun list(all: Collection<Anime>) = json(all.sortedWith(compareByDescending<Anime> { it.score }.thenBy { it.id })
        .page(q).map { v.anime(it) })
    fun myRate() = me(q).let { u -> anime("id").let { a -> s.rates.firstOrNull { it.user === u && it.anime === a } } }
    fun flag(name: String, value: Boolean) = q(name).isNullOrBlank() || q(name).toBoolean() == value
    when {
        at("GET", "anime/ids") -> json((q("ids") ?: "").split(',').mapNotNull { s.anime[it.trim().toLongOrNull()] }.map { v.anime(it) })
        at("GET", "anime/search") -> {
            val k = q("keyword")?.trim() ?: ""
            list(if (k.isEmpty()) emptyList() else s.anime.values.filter { a -> a.names.any { it.contains(k, ignoreCase = true) } })
        }
        at("GET", "anime/filter") -> list(s.anime.values.filter { a ->
            (q("status").isNullOrBlank() || a.d.str("status") == q("status")) && (q("kind").isNullOrBlank() || a.d.str("kind") == q("kind")) &&
                a.score >= (q("score_start")?.toDoubleOrNull() ?: 0.0) && flag("uhd", a.uhd) && flag("in_rotate", a.d.bool("in_rotate"))
        })
        at("GET", "anime/legacy/uhd") -> list(s.anime.values.filter { it.uhd })
        at("GET", "anime/rates/anime/{id}") -> {
            val rs = s.rates.filter { it.anime === anime("id") }
            json(obj("avg" to (if (rs.isEmpty()) 0.0 else rs.sumOf { it.value }.toDouble() / rs.size),
                "stat" to (1..10).associate { n -> n.toString() to rs.count { it.value == n } }))
        }
        // the ids of the anime the caller gave this value
        at("GET", "anime/rates/my/rate/{value}") -> me(q).let { u -> json(s.rates.filter { it.user === u && it.value.toString() == get("value") }.map { it.anime.id }) }
        at("GET", "anime/rates/my/{id}") -> json(v.rate(myRate() ?: fail(404, "no rate", q)))
        at("PUT", "anime/rates/{id}/{value}") -> {
            val value = get("value").toIntOrNull()?.takeIf { it in 0..10 } ?: fail(400, "value must be 0..10", q)
            // 0 takes the rate back and echoes the removed one (a value of 0 when there was none)
            if (value == 0) return@with json(v.rate(myRate()?.also { s.rates -= it } ?: Rate(0, me(q), anime("id"), 0, Instant.now())))
            val r = myRate() ?: Rate(s.nextId(), me(q), anime("id"), value, Instant.now()).also { s.rates += it }
            r.value = value; r.updated = Instant.now()
            json(v.rate(r))
        }
        at("GET", "episodes/translations/anime/{id}") -> {
            val a = anime("id")
            json(a.translations.map { t -> obj("translation" to t.title, "count" to a.episodes.count { t in it.translations }) })
        }
        at("GET", "episodes/saves/anime/{id}") -> {
            val u = me(q); val a = anime("id")
            json(s.saves.filter { it.user === u && it.ep.anime === a }.sortedBy { it.ep.number }.map { v.save(it) })
        }
        at("GET", "episodes/saves/continue") -> {
            val u = me(q)
            val latest = s.saves.filter { it.user === u && !it.hidden }.groupBy { it.ep.anime }.values.map { g -> g.maxBy { it.updated } }
            json(latest.sortedByDescending { it.updated }.page(q, 10).map { v.save(it) })
        }
        at("GET", "episodes/saves/history") -> {
            val u = me(q)
            val all = s.saves.filter { it.user === u && !it.hidden }.sortedByDescending { it.updated }
            json(obj("content" to all.page(q).map { v.save(it, withAnime = false) }, "count" to all.size))
        }
        at("GET", "episodes/saves/popular") -> {
            val since = Instant.now().minus(Duration.ofDays(qi("days", 7).toLong()))
            val counts = s.saves.filter { it.updated.isAfter(since) }.groupingBy { it.ep.anime.id }.eachCount()
            json(counts.keys.sortedWith(compareByDescending<Long> { counts[it] }.thenBy { it }))
        }
        at("GET", "episodes/last") -> json(s.anime.values.flatMap { it.episodes }.filter { !it.released.isAfter(Instant.now()) }
            .sortedByDescending { it.released }.page(q).map { v.recentEpisode(it) })
        at("POST", "episodes/saves/save") -> {
            // SaveEpisodeRequest {anime_id, episode, season, time, duration, translation}; an episode_id is taken too
            val u = me(q)
            val ep = f("episode_id")?.toIntOrNull()?.let { s.episodeById(it) }
                ?: s.episode(f("anime_id")?.toLongOrNull() ?: -1, f("episode")?.toIntOrNull() ?: -1) ?: fail(404, "no such episode", q)
            val time = f("time")?.toDoubleOrNull()?.toInt()?.takeIf { it >= 0 } ?: fail(400, "time is required", q)
            val x = s.saves.firstOrNull { it.user === u && it.ep === ep } ?: Save(s.nextId(), u, ep, "", time, 0, Instant.now()).also { s.saves += it }
            x.time = time; x.duration = f("duration")?.toDoubleOrNull()?.toInt() ?: ep.duration
            x.translation = f("translation") ?: ""; x.updated = Instant.now(); x.hidden = false
            json(v.save(x))
        }
        at("DELETE", "episodes/saves/{id}") -> {
            val u = me(q)
            // the app names the save by its episode id
            val x = s.saves.firstOrNull { it.user === u && (it.id.toString() == get("id") || it.ep.id.toString() == get("id")) } ?: fail(404, "no such save", q)
            x.hidden = true
            json(v.save(x))
        }
        at("GET", "episodes/{slug}/{id}") && get("slug") == "anime" -> json(anime("id").episodes.map { v.episode(it) })
        // a serial is every anime (season) under one kp_id
        at("GET", "episodes/serial/{id}") -> json(s.anime.values.filter { it.d.long("kp_id") == long("id") }.flatMap { it.episodes }.map { v.episode(it) })
        at("GET", "videos/episodes/{id}") -> {
            val a = anime("id")
            json(a.episodes.flatMap { e -> e.translations.map { t ->
                obj("episode" to e.number, "season" to a.d.int("season_number"), "translation" to v.videoTranslation(a, t),
                    "links" to obj("kodik" to "${baseUrl}?player=kodik&id=${a.id}&episode=${e.number}&translation=${t.id}", "worldArt" to null),
                    "has_uhd" to a.uhd, "picture" to "${baseUrl}media/episode/${e.id}", "title" to e.title,
                    "watches" to s.saves.count { it.ep === e && it.translation == t.title },
                    "likes" to s.reactions.count { (k, r) -> k.second === a && k.third == e.number && r == "like" })
            } })
        }
        at("GET", "videos/sources/{id}/{episode}") -> {
            me(q)
            val e = episode()
            val t = s.translation(q("translation"))?.takeIf { it in e.translations }
            val source = q("source") ?: "kodik"
            json(if (t == null || source !in t.sources) emptyList() else qualities(e.anime).map { n ->
                obj("quality" to n.toString(), "src" to "https:" + streamPath(e, t, source, n), "srcName" to source) })
        }
        at("GET", "kodik/additional/{id}/{episode}") -> {
            me(q)
            val e = episode()
            val t = s.translation(q("translation"))?.takeIf { it in e.translations } ?: return@with json(emptyList<Any>())
            val source = if (q("alt") == "true") t.sources.last() else t.sources.first()
            json(qualities(e.anime).map { n -> obj("anime_id" to e.anime.id, "episode" to e.number, "translation" to t.title, "quality" to n,
                "src" to streamPath(e, t, source, n), "only_sub" to t.onlySub, "uploader" to source, "available_time" to null) })
        }
        at("GET", "kodik/reactions/my") -> {
            val u = me(q)
            json(v.reaction(s.anime[q("anime_id")?.toLongOrNull()] ?: fail(404, "no such anime", q), qi("episode", 0), u))
        }
        at("POST", "kodik/reactions") -> {
            // ReactionRequest {episode, anime_id, user_id, reaction}: "like" or "dislike"; anything else takes it back
            val u = me(q)
            val a = s.anime[f("anime_id")?.toLongOrNull()] ?: fail(404, "no such anime", q)
            val ep = f("episode")?.toIntOrNull() ?: fail(400, "episode is required", q)
            val r = f("reaction")?.takeIf { it == "like" || it == "dislike" }
            if (r == null) s.reactions.remove(Triple(u, a, ep)) else s.reactions[Triple(u, a, ep)] = r
            json(v.reaction(a, ep, u))
        }
        at("GET", "skips/find/{id}/{episode}") -> json(anime("id").d.list("skips").filter { it.jsonObject.int("episode").toLong() == long("episode") })
        else -> null
    }
}
