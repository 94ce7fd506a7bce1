package ru.brilador.ruanitype

import android.content.Intent
import android.net.Uri
import app.testing.AppScreen
import app.testing.ForgetWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import receivers.BatteryReceiver

/** The app starts from MainActivity on the auth graph or, with a stored session, on the main graph. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    @Test
    fun signedOutStartShowsTheAuthPage() {
        AppScreen().use { screen -> screen.waitFor("Авторизация") }
        // The battery receiver leaves with the destroyed activity.
        val receivers = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        assertFalse(receivers.any { it.broadcastReceiver is BatteryReceiver })
    }

    @Test
    fun signedInStartShowsTheMainGraphAndEachTabOpensItsPage(): Unit = AppScreen("alice").use { screen ->
        screen.waitFor("Смотрят сейчас")
        for ((tab, page) in listOf("Библиотека" to "Просмотрено", "Новое" to "Новые эпизоды", "Загрузки" to "Скачанные видео", "Главная" to "Смотрят сейчас")) {
            screen.click(tab, exact = true)
            screen.waitFor(page)
        }
        // The start load registers the install's push token for alice; signing out unregisters it.
        val pushTokens = { screen.backend.locked { byName("alice")!!.fcm.toList() } }
        repeat(100) { if (pushTokens().isEmpty()) screen.idle(100) }
        assertEquals(1, pushTokens().size)
        screen.signOut()
        assertEquals(emptyList<String>(), pushTokens())
    }

    private fun link(id: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/anime/$id"))

    @Test
    fun animeLinkOpensItsPageAndANonNumericIdLeavesTheMainPage() {
        // The system hands the link to MainActivity through the manifest's filter.
        val app = RuntimeEnvironment.getApplication()
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link("102").setPackage(app.packageName), 0)?.activityInfo?.name)
        AppScreen("alice", intent = link("102")).use { screen -> screen.waitFor("Песнь ветра") }
        AppScreen("alice", intent = link("abc")).use { screen ->
            screen.waitFor("Смотрят сейчас")
            assertFalse("Песнь ветра" in screen.texts())
        }
    }
}
