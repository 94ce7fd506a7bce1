package ru.brilador.ruanitype

import app.testing.AppScreen
import app.testing.ForgetWorkManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts from MainActivity on the auth graph or, with a stored session, on the main graph. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    @Test
    fun signedOutStartShowsTheAuthPage(): Unit = AppScreen().use { screen ->
        screen.waitFor("Авторизация")
    }

    @Test
    fun signedInStartShowsTheMainGraphAndEachTabOpensItsPage(): Unit = AppScreen("alice").use { screen ->
        screen.waitFor("Смотрят сейчас")
        for ((tab, page) in listOf("Библиотека" to "Просмотрено", "Новое" to "Новые эпизоды", "Загрузки" to "Скачанные видео", "Главная" to "Смотрят сейчас")) {
            screen.click(tab, exact = true)
            screen.waitFor(page)
        }
    }
}
