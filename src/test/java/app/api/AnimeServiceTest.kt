/*
 * Tests AnimeService against a MockWebServer, building the HTTP client through the app's
 * HttpClientConfig so that decoding follows the app's rules. Each test queues a canned JSON reply
 * before calling the service, and takeRequest returns what the service sent. The fixture is one
 * anime object, and failing variants are made from it by string replacement.
 */
package app.api

import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import modules.HttpClientConfig
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** AnimeService over the app's own Ktor client setup, against a local HTTP responder. */
class AnimeServiceTest {
    private val server = MockWebServer()
    /**
     * Set in start(), because the server's URL exists only after the server starts.
     */
    private lateinit var service: AnimeService

    /**
     * Covers each field family the checks read: titles, score, genres, contributors without a
     * role, relations and similar entries.
     */
    private val anime = """{"id":5,"titles":{"ID":1,"original":"Orig","russian":"Рус","english":"Eng","japanese":"J",
        "russian_alternative":null,"russian_kp":null},"description":"d","kind":"tv","score":8.5,"status":"ongoing",
        "rating":"pg_13","episodes":12,"episodes_aired":3,"episode_duration":24,"aired_on":"2026-01-01","released_on":"",
        "next_episode_at":"","season":"winter_2026","poster":"p.jpg","genres":[{"ID":2,"name":"Drama"}],"studios":[],
        "contributors":[{"ID":3,"name":"A"}],"countries":"","licensors":"","banned":"","in_rotate":true,"uhd":false,
        "season_number":1,"kp_id":77,"screens":[],"videos":[],"relations":[{"ID":4,"source_id":"s","title":"Sequel",
        "to_anime_id":6}],"similar":[{"ID":9,"to_anime_id":7}]}"""

    @Before
    fun start() {
        server.start()
        val client = HttpClient(OkHttp, HttpClientConfig(OkHttpClient(), 0))
        // The service's base domain is the server's root URL, so request paths are checked
        // relative to it.
        service = AnimeService(ActualBackendDomain(server.url("/").toString()), client)
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun getAnimeInfoByIdsSendsTheIdsAndDecodesTheList() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("[$anime]"))

        val result = service.getAnimeInfoByIds("5,6")

        val request = server.takeRequest()
        // The comma between the ids arrives percent-encoded as %2C in the query string.
        assertEquals("/anime/ids?ids=5%2C6", request.path)
        val info = result.single()
        assertEquals(5L, info.id)
        assertEquals("Рус", info.titles?.russian)
        assertEquals(8.5f, info.score)
        assertEquals("Drama", info.genres?.single()?.name)
        // The contributor JSON has no role key, so role must decode to null.
        assertNull(info.contributors?.single()?.role)
        assertEquals(6L, info.relations?.single()?.to_anime_id)
        // The same to_anime_id key fills the to_anime_id property on relations and the toAnimeId
        // property on similar entries.
        assertEquals(7L, info.similar?.single()?.toAnimeId)
    }

    @Test
    fun serializerRulesRejectAMissingRequiredFieldAndAnUnknownKey() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("[" + anime.replace("\"score\":8.5,", "") + "]"))
        val missing = assertThrows(JsonConvertException::class.java) { runBlocking { service.getAnimeInfoByIds("5") } }
        // Ktor wraps the serializer's failure, and its cause names exactly the one missing field.
        assertEquals(listOf("score"), (missing.cause as MissingFieldException).missingFields)

        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("[" + anime.replace("\"id\":5,", "\"id\":5,\"extra\":1,") + "]"))
        val unknown = assertThrows(JsonConvertException::class.java) { runBlocking { service.getAnimeInfoByIds("5") } }
        assertTrue(unknown.cause is SerializationException)
        assertTrue(unknown.message, unknown.message!!.contains("unknown key 'extra'"))
    }
}
