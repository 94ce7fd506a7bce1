package app.ui.library

import app.testing.AppScreen
import app.testing.ForgetWorkManager
import backend.FolderItem
import backend.Save
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import java.time.Instant

/** J10: folders and history on the library tab. */
@RunWith(RobolectricTestRunner::class)
class LibraryJobTest {
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    private fun AppScreen.planned() = backend.locked { folders.first { it.user.username == "alice" && it.title == "Планируем" } }

    private fun AppScreen.order() = texts().filter { it in listOf("Звёздный странник", "Песнь ветра", "Ночное письмо") }

    @Test
    fun animeAddedToAFolderOnItsPageIsShownInThatLibraryFolderSortedAndRefreshed(): Unit = AppScreen("alice").use { screen ->
        screen.backend.locked { screen.planned().items += FolderItem(uuid(), anime[102]!!, Instant.now().minusSeconds(60)) }
        screen.click("Звёздный странник")
        screen.scrollTo("В папку")
        screen.click("В папку")
        screen.click("Планируем", exact = true)
        screen.click("Сохранить")
        screen.idle(1000)
        assertEquals(listOf(102L, 101L), screen.backend.locked { screen.planned().items.map { it.anime.id } })

        screen.click("Библиотека", exact = true)
        screen.click("Планируем", exact = true)
        screen.waitFor("Сортировка")
        screen.waitFor("Песнь ветра")
        assertEquals(listOf("Звёздный странник", "Песнь ветра"), screen.order())
        screen.click("Сортировка")
        screen.idle(1000)
        assertEquals(listOf("Песнь ветра", "Звёздный странник"), screen.order())
        // A pull on the folder loads it again from the server.
        screen.backend.locked { screen.planned().items += FolderItem(uuid(), anime[103]!!, Instant.now()) }
        screen.swipe("Сортировка", 0f, 700f)
        screen.waitFor("3", exact = true)
        screen.scrollTo("Ночное письмо")
        assertEquals("Ночное письмо", screen.order().last())
    }

    @Test
    fun anAnimeTakenOutOfAFolderElsewhereShowsTheServersErrorWhenTheDialogSaves(): Unit = AppScreen("alice").use { screen ->
        screen.backend.locked { screen.planned().items += FolderItem(uuid(), anime[101]!!, Instant.now()) }
        screen.click("Звёздный странник")
        screen.scrollTo("В папку")
        screen.click("В папку")
        screen.click("Планируем", exact = true)
        // Another device empties the folder before this dialog saves the unchecked folder.
        screen.backend.locked { screen.planned().items.clear() }
        screen.click("Сохранить")
        screen.waitFor("Произошла ошибка")
    }

    @Test
    fun historyEntryMenuOpensTheAnimeAndRemovesTheEntryAndAPullReloadsTheHistory(): Unit = AppScreen("alice").use { screen ->
        screen.click("Библиотека", exact = true)
        screen.waitFor("2 эпизод")
        // An open popup menu asks for a frame on every frame; with frames paused the looper can go idle.
        ShadowChoreographer.setPaused(true)
        screen.click("Меню")
        screen.click("Подробнее")
        screen.waitFor("Выходит")
        screen.back(1000)

        screen.backend.locked { saves += Save(nextId(), byName("alice")!!, episode(102, 1)!!, "AniVoice", 100, 1400, Instant.now()) }
        screen.swipe("2 эпизод", 0f, 700f)
        screen.waitFor("Песнь ветра")
        // The newest entry comes first.
        screen.click("Меню")
        screen.click("Удалить")
        screen.idle(1000)
        assertEquals(listOf("Звёздный странник"), screen.order())
        assertTrue(screen.backend.locked { saves.single { it.user.username == "alice" && it.ep.id == 102001 }.hidden })
    }
}
