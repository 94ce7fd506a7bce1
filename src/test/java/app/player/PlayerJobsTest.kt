/*
 * Tests playback, downloads, watch-together and being online through AppScreen. Effects are
 * checked in backend state under backend.locked, or on Robolectric shadows of the WebView and
 * DownloadManager. Saves, reactions, download requests and sockets appear asynchronously, so the
 * tests poll for them. repeat(50) with idle(100) waits up to about five seconds, idling only while
 * the condition still holds.
 */
package app.player

import android.app.DownloadManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.storage.UserStore
import app.testing.AppScreen
import app.testing.ForgetWorkManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** Watching an episode (native and web player), downloading it, watching together, being online. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    /** Opens the first episode of the ongoing title from the main page's feed. */
    private fun AppScreen.clickFirstEpisode() {
        click("Звёздный странник")
        scrollTo("Эпизоды", exact = true)
        click("Эпизоды", exact = true)
        scrollTo("1 эпизод")
        click("1 эпизод")
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null if there is
     * none.
     */
    private fun webView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun episodePlaysInTheNativePlayerAndItsProgressIsSaved(): Unit = AppScreen("alice").use { screen ->
        screen.clickFirstEpisode()
        screen.click("Основной плеер")
        screen.waitFor("1 серия · AniVoice")
        assertTrue("Звёздный странник" in screen.texts())
        // the stand-in's stream, a minute of sound, is loaded and played
        screen.waitFor("/ 1:00")
        // Seeking ahead 10 seconds and pausing leave the position above zero, which the save check
        // below requires.
        screen.click("+10")
        screen.click("Пауза")
        // Waits until a save for episode 1 exists, then requires exactly one save for this anime
        // and episode.
        repeat(50) { if (screen.backend.locked { saves.none { it.user.username == "alice" && it.ep.number == 1 } }) screen.idle(100) }
        val save = screen.backend.locked { saves.single { it.user.username == "alice" && it.ep.anime.id == 101L && it.ep.number == 1 } }
        assertEquals("AniVoice", save.translation)
        // Duration is in seconds, so the one-minute stream gives 60.
        assertEquals(60, save.duration)
        assertTrue(save.time > 0)
        screen.click("like", exact = true)
        repeat(50) { if (screen.backend.locked { reactions.isEmpty() }) screen.idle(100) }
        // Reactions are keyed by triples whose first item is the user and whose third is compared
        // with episode 1; only a like must be there.
        assertEquals(listOf("like"), screen.backend.locked { reactions.filterKeys { it.first.username == "alice" && it.third == 1 }.values.toList() })
    }

    @Test
    fun sourcePlayerSettingOpensTheEpisodeInTheWebPlayer(): Unit = AppScreen("alice").use { screen ->
        screen.click("avatar")
        screen.click("Настройки", exact = true)
        screen.click("Воспроизведение")
        screen.click("Плеер источника")
        // The three backs undo the avatar, settings and playback steps, returning to the main
        // page.
        repeat(3) { screen.back() }
        screen.clickFirstEpisode()
        // Gives the web player time to load before its URL is read.
        screen.idle(1000)
        val token = runBlocking { UserStore(screen.app).accessToken.first() }
        // The URL must carry the episode's ids and the currently stored access token as query
        // parameters.
        assertEquals(
            "https://player.site.example?player=kodik&translation=AniVoice&id=101&episode=1&season=1&wvtoken=zxczxczxc&access=$token&startFrom=0",
            shadowOf(webView(screen.activity.window.decorView)!!).lastLoadedUrl,
        )
    }

    @Test
    fun downloadedEpisodeShowsOnTheDownloadsTab(): Unit = AppScreen("alice").use { screen ->
        screen.clickFirstEpisode()
        screen.click("Скачать", exact = true)
        screen.waitFor("Скачать серию")
        screen.click("720p")
        screen.click("Загрузки", exact = true)
        screen.waitFor("Загрузка 0% из 100%")
        assertTrue(listOf("Звёздный странник", "AniVoice, 1 эпизод").all { it in screen.texts() })
        // The system's download manager fetches the stand-in's stream file to where the worker asked.
        val downloads = shadowOf(screen.app.getSystemService(DownloadManager::class.java))
        // Polls until the worker has enqueued a request with the system download manager.
        repeat(50) { if (downloads.requestCount == 0) screen.idle(100) }
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(screen.backend.baseUrl + "stream/101/1/1/kodik/720.mp4", request.uri.toString())
        // The shadow does not download anything, so the test fetches the URI itself, writes it to
        // the requested destination and marks the request successful.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(request.uri.toString()).readBytes())
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The tab then shows the size of the written file.
        screen.waitFor("0.46 МБ")
    }

    @Test
    fun downloadIsForPremiumUsers(): Unit = AppScreen("bob").use { screen ->
        screen.clickFirstEpisode()
        screen.click("Скачать", exact = true)
        // This account is not premium, so the download button leads to an offer instead of a list
        // of qualities.
        screen.waitFor("Попробовать бесплатно")
    }

    @Test
    fun watchTogetherRoomShowsTheChatMessageSent(): Unit = AppScreen("alice").use { screen ->
        screen.click("Звёздный странник")
        screen.scrollTo("watch anime in joint viewing mode")
        screen.click("watch anime in joint viewing mode")
        screen.waitFor("Подключено")
        screen.type("Сообщение", "Смотрим вместе")
        screen.click("Отправить")
        // The sent message must appear in the room's chat.
        screen.scrollTo("Смотрим вместе")
    }

    @Test
    fun signedInAppIsOnline(): Unit = AppScreen("alice").use { screen ->
        screen.waitFor("Смотрят сейчас")
        // Waits until at least one event socket is open.
        repeat(50) { if (screen.backend.locked { eventSockets.isEmpty() }) screen.idle(100) }
        // A second start of the main page's effect may open a second socket before the first one's
        // open sets the loading flag; each is alice's.
        assertEquals(setOf("alice"), screen.backend.locked { eventSockets.values.map { it.username }.toSet() })
    }
}
