/*
 * Profile scenarios for alice. Each starts from openProfile or the main page, acts on the pages,
 * and checks both their text and the data stored in the stub. The h1400dp qualifier makes the
 * screen 1400 dp tall, so more of the long pages fits without scrolling.
 */
package ru.brilador.ruanitype

import app.testing.AppScreen
import app.testing.ForgetWorkManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Level, AmNyam, showcases and the error report, signed in as alice (level 5, premium, 450 AC). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class ProfileJobsTest {
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    @Test
    fun levelPageShowsTheLevelAndItsPremiumLimits(): Unit = AppScreen("alice").use { screen ->
        screen.openProfile()
        screen.waitFor("Уровень 5")
        screen.click("Уровень", exact = true)
        screen.waitFor("Ваши лимиты:")
        screen.waitFor("5", exact = true)
        screen.waitFor(" - 4 комментариев в день")
    }

    @Test
    fun amNyamPackIsChosen(): Unit = AppScreen("alice").use { screen ->
        screen.openProfile()
        screen.waitFor("Уровень 5")
        screen.click("Ам Ням", exact = true)
        screen.click("Выбрать", exact = true)
        screen.waitFor("Успех! Ам Ням в скором времени отобразится в профиле")
        screen.waitFor("Выбрано", exact = true)
        assertEquals("amnyam_1.png", screen.backend.locked { byName("alice")!!.emojiPack })
    }

    @Test
    fun showcaseIsBoughtAndItsContentEdited(): Unit = AppScreen("alice").use { screen ->
        screen.openProfile()
        screen.waitFor("Уровень 5")
        screen.click("Витрины", exact = true)
        // The price line also shows alice's balance before buying: 450 AC, and after the 100 AC
        // purchase 450 − 100 = 350 AC, as checked below.
        screen.waitFor("Создание витрины стоит 100 AC. У вас: 450 AC.")
        screen.click("Текст", exact = true)
        screen.click("Купить витрину")
        screen.waitFor("Вы успешно купили витрину!")
        // The field is found through its label, Витрина: Текст, and its content is replaced with
        // the new text.
        screen.type("Витрина: Текст", "Смотрю всё подряд")
        screen.click("Сохранить")
        screen.waitFor("Вы успешно изменили витрину!")
        screen.waitFor("У вас: 350 AC.")
        assertEquals(listOf("text" to "Смотрю всё подряд"), screen.backend.locked { showcases.map { it.kind to it.content } })
    }

    @Test
    fun failedPageIsReportedToTheDeveloper(): Unit = AppScreen("alice").use { screen ->
        screen.waitFor("Звёздный странник")
        // Removing anime 101 from the stub after the main page has shown it makes opening it fail,
        // which brings up the error page.
        screen.backend.locked { anime.remove(101L) }
        screen.click("Звёздный странник")
        screen.waitFor("Произошла ошибка!")
        screen.click("Сообщить разработчику")
        screen.waitFor("Закрыть")
        // The dialog's button has the same text as the page's, so last picks the dialog's, which
        // comes later in window order.
        screen.click("Сообщить разработчику", last = true)
        screen.idle(1000)
        assertEquals("Отправлено", ShadowToast.getTextOfLatestToast())
        // Besides the app's start-up report, alice's report of the failed page.
        assertEquals(1, screen.backend.locked { reports.count { it["messageAuthor"].toString() == "\"alice\"" } })
    }
}
