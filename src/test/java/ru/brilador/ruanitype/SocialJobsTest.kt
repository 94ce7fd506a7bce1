/*
 * Each test opens MainActivity through an AppScreen signed in as one user, steers it by the texts
 * and descriptions it shows, then checks the result in two places: the records held by
 * screen.backend, read through locked, and the DataStores the app keeps on the device. The user
 * and userStore helpers read those two places. Both block the test thread, so the tests call them
 * only after a waitFor or idle has let the screen settle. `use` closes the screen when each test
 * ends, whether it passes or fails.
 */
package ru.brilador.ruanitype

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.storage.SettingsStore
import app.storage.UserStore
import app.testing.AppScreen
import app.testing.ForgetWorkManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile, user, friends, notifications, settings, premium and session jobs, driven from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SocialJobsTest {
    /**
     * JUnit needs a rule to be reachable as a public member, and a Kotlin property's backing field
     * is private, so the annotation goes on the getter.
     */
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    /**
     * A name with no backend user fails at once with a NullPointerException rather than giving a
     * null to assert on.
     */
    private fun AppScreen.user(name: String) = backend.locked { byName(name)!! }

    /**
     * The first value the DataStore flow emits is its current stored preferences, read while
     * blocking the test thread.
     */
    private fun AppScreen.userStore() = runBlocking { UserStore.userDataStoreHolder.getDataStore(app).data.first() }

    @Test
    fun ownProfileIsEditedAndShown(): Unit = AppScreen("alice").use { screen ->
        screen.openProfile()
        // The stored status has to be on screen before editing, because the next type call finds
        // the field by this same text.
        screen.waitFor("Смотрю всё подряд")
        screen.click("Редактирование профиля")
        screen.type("Смотрю всё подряд", "Пересматриваю классику")
        // There are several Сохранить nodes on the page: index 0 is the one used after the status,
        // and index 1 further down is the one used after the emoji.
        screen.clickAt("Сохранить", 0)
        screen.waitFor("Успех! Статус будет обновлен в скором времени.")
        // The emoji field and the sex choice sit below the status, so the test scrolls until the
        // current value comes into view.
        screen.scrollTo("Текущее значение: Муж.")
        screen.type("🌸", "🦊")
        screen.clickAt("Сохранить", 1)
        screen.click("Жен.")
        screen.waitFor("Текущее значение: Жен.")
        // Back on the profile, both the new status and the new emoji after the name must show.
        screen.back(500)
        screen.waitFor("Пересматриваю классику")
        screen.waitFor("alice 🦊")
        val alice = screen.user("alice")
        // A single list comparison reports all three fields in one failure, with sex stored as 1
        // after choosing Жен.
        assertEquals(listOf("Пересматриваю классику", "🦊", 1), listOf(alice.status, alice.emoji, alice.sex))
    }

    @Test
    fun aStatusTheServerRefusesIsReportedAndNotKept(): Unit = AppScreen("alice").use { screen ->
        screen.openProfile()
        screen.click("Редактирование профиля")
        // A 121-character status is long enough for the backend to refuse it with status 400, as
        // the next wait expects.
        screen.type("Смотрю всё подряд", "о".repeat(121))
        screen.clickAt("Сохранить", 0)
        screen.waitFor("Неизвестная ошибка! Статус 400")
        screen.back(500)
        screen.waitFor("Смотрю всё подряд")
        // The backend record still holds the old status, so the refused save changed nothing on
        // either side.
        assertEquals("Смотрю всё подряд", screen.user("alice").status)
    }

    @Test
    fun anotherUsersPageFromTheUserSearch(): Unit = AppScreen("bob").use { screen ->
        screen.waitFor("Смотрят сейчас")
        screen.click("searchType")
        screen.type("Поиск пользователей", "ali")
        // The partial name ali must be enough to list alice.
        screen.click("alice")
        screen.waitFor("Смотрю всё подряд")
        // alice's status, level, a profile comment and the friendship button must all load on
        // bob's view of her page.
        screen.waitFor("Уровень 5")
        screen.waitFor("Привет! Что посоветуешь?")
        screen.waitFor("В друзьях")
    }

    @Test
    fun friendRequestIsAcceptedAndAFriendRemoved(): Unit = AppScreen("alice").use { screen ->
        screen.openProfile()
        screen.scrollTo("Друзья")
        screen.click("Друзья")
        screen.waitFor("bob")
        screen.click("Заявки")
        screen.waitFor("carol")
        // Accepting empties the request list, and carol then shows among alice's friends after
        // going back.
        screen.click("Принять")
        screen.waitFor("У вас нет заявок в друзья :(")
        screen.back(500)
        screen.waitFor("carol")
        screen.click("bob")
        // Removing a friend goes through a confirmation step before anything is sent.
        screen.click("В друзьях")
        screen.click("Подтвердить")
        // exact = true keeps this wait from matching a longer text that merely contains Добавить.
        screen.waitFor("Добавить", exact = true)
        assertEquals("Вы удалили bob из друзей", ShadowToast.getTextOfLatestToast())
        val (alice, bob, carol) = listOf("alice", "bob", "carol").map { screen.user(it) }
        screen.backend.locked {
            // carol's friendship must exist and be accepted, and none may remain with bob, so
            // friend gives null.
            assertEquals(true, friend(alice, carol)?.accepted)
            assertEquals(null, friend(alice, bob))
        }
    }

    @Test
    fun aFriendsListOfMoreThanTenLoadsItsNextPageOnScroll(): Unit = AppScreen("bob").use { screen ->
        screen.openProfile()
        screen.scrollTo("Друзья")
        screen.click("Друзья")
        screen.waitFor("alice")
        // Before any scrolling, u13 is not among the rendered texts, so only the page loaded on
        // scroll can bring it into view.
        assertFalse("u13" in screen.texts())
        screen.scrollTo("u13")
    }

    @Test
    fun notificationsAreListedAndMarkedRead(): Unit = AppScreen("alice").use { screen ->
        screen.backend.locked { notify(byName("alice")!!, byName("bob"), "bob ответил(а) на ваш комментарий") }
        // The notice is added before the home screen appears, so the list fetched when opening
        // notifications already includes it.
        screen.waitFor("Смотрят сейчас")
        screen.click("nofications")
        screen.waitFor("bob ответил(а) на ваш комментарий")
        // The pause gives the mark-read call time to reach the backend before every stored notice
        // is checked as read.
        screen.idle(500)
        screen.backend.locked { assertFalse(notices.any { !it.read }) }
    }

    @Test
    fun settingsAreKeptAndSent(): Unit = AppScreen("alice").use { screen ->
        screen.waitFor("Смотрят сейчас")
        screen.click("avatar")
        screen.click("Настройки")
        screen.click("Вид")
        screen.click("SimpleDark")
        screen.back(500)
        screen.click("Воспроизведение")
        screen.click("Основной плеер")
        // The pause lets the DataStore writes finish before they are read back below.
        screen.idle(500)
        val stored = runBlocking { SettingsStore.settingsDataStoreHolder.getDataStore(screen.app).data.first() }
        // The stored theme key holds SimpleDark and the player index holds 0, the value stored
        // after picking Основной плеер.
        assertEquals(listOf<Any?>("SimpleDark", 0), listOf(stored[SettingsStore.appThemeColorModeKey], stored[SettingsStore.selectPlayerIndexKey]))
        screen.back(500)
        screen.click("Уведомления")
        screen.click("О повышении уровня")
        screen.idle(500)
        // The backend keeps notification settings as strings, so the toggle arrives as "true"
        // under level_nots.
        assertEquals("true", screen.user("alice").settings["level_nots"])
        screen.back(500)
        // Reopening the page makes the switch show the state the app loads, rather than the one
        // left over from the click.
        screen.click("Уведомления")
        screen.waitFor("О комментариях в профиле")
        // The switch is found by its content description containing the label, and its toggle
        // state is then read from its semantics.
        val switch = screen.nodes().first { "О повышении уровня" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertEquals(ToggleableState.On, switch.config.getOrNull(SemanticsProperties.ToggleableState))
    }

    @Test
    fun premiumPlansAreListedAndThePurchaseOpensTheBrowser(): Unit = AppScreen("bob").use { screen ->
        screen.openProfile()
        screen.scrollTo("BrilaDor Premium")
        screen.click("BrilaDor Premium")
        screen.waitFor("30 дн. — 199₽")
        screen.waitFor("Премиум на 365 дней")
        // `in` on the list of texts is an exact match, so a text such as "BrilaDor Premium" does
        // not count here.
        assertFalse("Premium" in screen.texts())
        screen.click("Попробовать бесплатно")
        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity returns the intent carrying the payment URL.
        assertEquals("https://payment.example/premium", shadowOf(screen.activity).nextStartedActivity.dataString)
    }

    @Test
    fun logoutLandsOnTheAuthPageWithTheTokensCleared(): Unit = AppScreen("alice").use { screen ->
        screen.waitFor("Смотрят сейчас")
        screen.signOut()
        val tokens = screen.userStore()
        // Both tokens must read back as "", since a key removed outright would give null and fail
        // this comparison.
        assertEquals(listOf("", ""), listOf(tokens[UserStore.userAccessTokenKey], tokens[UserStore.userRefreshTokenKey]))
    }

    @Test
    fun anAgedSessionIsRefreshedOnStart(): Unit = AppScreen("alice", sessionAgeDays = 12).use { screen ->
        screen.waitFor("Смотрят сейчас")
        // A 12-day-old session gets refreshed at start, so the backend's single session has two
        // access tokens in its history.
        val session = screen.backend.locked { sessions.single() }
        assertEquals(2, session.accesses.size)
        val tokens = screen.userStore()
        // The device must hold that session's current pair, which means the refreshed tokens
        // rather than the ones issued first.
        assertEquals(listOf(session.access, session.refresh), listOf(tokens[UserStore.userAccessTokenKey], tokens[UserStore.userRefreshTokenKey]))
    }
}
