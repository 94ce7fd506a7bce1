/*
 * Drives the anime screens through AppScreen, with each test signed in as a named account and the
 * screen closed through use. Steps name visible texts or tags, and exact and last narrow which
 * node a text matches. Where the UI alone cannot prove an effect, the test reads backend state
 * inside backend.locked and compares it after the UI flow ends.
 */
package app.anime

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.testing.AppScreen
import app.testing.ForgetWorkManager
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The anime jobs from MainActivity, signed in as alice: the feed, search, the anime page, rating, news, comments. */
@RunWith(RobolectricTestRunner::class)
class AnimeJobsTest {
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    /** The rate dialog's carousel (scores 0..10) takes the score scrolled to its center. */
    private fun AppScreen.centerScore(score: Int) = nodes().last { it.config.getOrNull(SemanticsProperties.CollectionInfo)?.columnCount == 11 }
        .config[SemanticsActions.ScrollToIndex].action!!.invoke(score)

    @Test
    fun homeFeedSectionOpensItsWholeListAndACardItsAnime(): Unit = AppScreen("alice").use { screen ->
        screen.waitFor("Смотрят сейчас")
        // The section lies below the first screen, so the page is scrolled to its caption before
        // the click.
        screen.scrollTo("Эти аниме выходят сейчас")
        screen.click("Онгоинги", exact = true)
        screen.waitFor("Звёздный странник")
        screen.click("Фильмы", exact = true)
        screen.click("Ночное письмо")
        screen.waitFor("Вышел")
        screen.waitFor("Ночное письмо", exact = true)
    }

    @Test
    fun searchFindsAnimeAndUsers(): Unit = AppScreen("alice").use { screen ->
        screen.type("Поиск аниме", "ветра")
        screen.waitFor("2 эп.")
        screen.click("Песнь ветра")
        screen.waitFor("Вышел")
        screen.back()
        // The tag switches search to users, and the field's label changes with it, which is why
        // the next type() names a different field.
        screen.click("searchType")
        screen.type("Поиск пользователей", "bo")
        screen.waitFor("bob", exact = true)
        screen.waitFor("2 уровень")
    }

    @Test
    fun animePageShowsItsInformationAndEpisodesPerTranslation(): Unit = AppScreen("alice").use { screen ->
        screen.click("Звёздный странник")
        screen.waitFor("Выходит")
        screen.scrollTo("Информация об аниме")
        screen.waitFor("Девушка-пилот ищет дорогу домой")
        screen.click("Информация об аниме")
        screen.waitFor("Studio Kumo")
        screen.waitFor("2024, tv")
        screen.waitFor("Приключения, Фантастика")
        screen.back()
        screen.scrollTo("Эпизоды")
        screen.click("Эпизоды", exact = true)
        screen.scrollTo("Озвучка: AniVoice")
        screen.click("Озвучка: AniVoice")
        screen.waitFor("3 эп.")
        screen.click("Субтитры", exact = true)
        screen.scrollTo("Озвучка: Субтитры")
        screen.scrollTo("Сигнал")
    }

    @Test
    fun rateDialogPutsTheChosenRate(): Unit = AppScreen("alice").use { screen ->
        screen.click("Звёздный странник")
        screen.scrollTo("Оценить")
        screen.click("Оценить", exact = true)
        screen.waitFor("Без оценки/убрать оценку")
        // Carousel indexes run from 0 to 10, so index 7 is the score 7.
        screen.centerScore(7)
        screen.waitFor("Вы ещё не ставили данную оценку другим тайтлам")
        // last = true clicks the dialog's button rather than the page's button with the same text.
        screen.click("Оценить", exact = true, last = true)
        screen.waitFor("Вы оценили Звёздный странник на 7")
        screen.waitFor("Ваша оценка: 7")
        // Exactly one rate of 7 must be stored for this user and anime 101; a duplicate or a
        // second rate would fail the list comparison.
        assertEquals(listOf(7), screen.backend.locked { rates.filter { it.user.username == "alice" && it.anime.id == 101L }.map { it.value } })
    }

    @Test
    fun rateDialogShowsTheTitlesGivenTheSameRateAndTakesARateBack(): Unit = AppScreen("bob").use { screen ->
        screen.click("Звёздный странник")
        // This account starts with a score of 9 on this title, which the page shows.
        screen.scrollTo("Ваша оценка: 9")
        screen.click("Ваша оценка: 9")
        screen.waitFor("Вы оценили на 9")
        // Scrolling the carousel to 0 and then pressing the remove button withdraws the rate
        // rather than setting it to zero.
        screen.centerScore(0)
        screen.click("Без оценки/убрать оценку")
        screen.waitFor("Вы убрали оценку у Звёздный странник")
        // The user must have no rates left at all, not only none on this title.
        assertEquals(emptyList<Int>(), screen.backend.locked { rates.filter { it.user.username == "bob" }.map { it.value } })
    }

    @Test
    fun newsShowTheEpisodesLeftUnfinishedAndTheNewOnes(): Unit = AppScreen("alice").use { screen ->
        screen.click("Новое", exact = true)
        screen.waitFor("Продолжить просмотр")
        screen.waitFor("2 эпизод")
        screen.click("Новые эпизоды")
        screen.waitFor("1 эпизод")
        screen.click("1 эпизод")
        screen.waitFor("Выходит")
        screen.waitFor("Звёздный странник", exact = true)
    }

    @Test
    fun commentsAndRepliesArePostedAndRead(): Unit = AppScreen("alice").use { screen ->
        screen.click("Звёздный странник")
        screen.scrollTo("Комментарии")
        screen.click("Комментарии", exact = true)
        screen.waitFor("Отличное начало!")
        screen.type("Напишите комментарий", "Жду третью серию")
        screen.click("sendMessage")
        screen.waitFor("Успех! Комментарий появится через некоторое время")
        // Opens the replies of the comment that shows one reply.
        screen.click("1 ответ")
        screen.waitFor("Согласен, вторая серия ещё лучше.")
        screen.type("Напишите комментарий", "И я так думаю")
        screen.click("sendMessage")
        screen.waitFor("Успех! Комментарий появится через некоторое время")
        screen.back()
        screen.waitFor("Жду третью серию")
        // The reply count grows from one to two after the reply posted above.
        screen.waitFor("2 ответа")
        // Only comments created after a fixed instant count, which leaves out the seeded ones.
        // Each comment is rendered as target, parent id and text, so the first is top-level
        // (parent null) and the second replies to c-1.
        assertEquals(
            listOf("anime101 null Жду третью серию", "anime101 c-1 И я так думаю"),
            screen.backend.locked { comments.filter { it.user.username == "alice" && it.created.isAfter(java.time.Instant.parse("2025-01-01T00:00:00Z")) }.map { "${it.target} ${it.parent?.id} ${it.text}" } }
        )
    }

    @Test
    fun aTitleWithASlashOpensItsCommentsTheirRepliesAndItsPlayer(): Unit = AppScreen("alice").use { screen ->
        screen.backend.locked {
            // Edits the anime's JSON under the backend's lock before the first click; JsonObject
            // is read-only, so both the titles object and the outer object are rebuilt with the
            // new russian title.
            val a = anime.getValue(101L)
            a.d = JsonObject(a.d + ("titles" to JsonObject(a.d["titles"]!!.jsonObject + ("russian" to JsonPrimitive("Звёздный/странник")))))
        }
        screen.click("Звёздный странник")
        screen.scrollTo("Комментарии")
        screen.click("Комментарии", exact = true)
        screen.waitFor("Отличное начало!")
        screen.click("1 ответ")
        screen.waitFor("Согласен, вторая серия ещё лучше.")
        // The two backs leave the replies and then the comments, returning to the anime page.
        screen.back()
        screen.back()
        screen.scrollTo("Эпизоды", exact = true)
        screen.click("Эпизоды", exact = true)
        screen.scrollTo("1 эпизод")
        screen.click("1 эпизод")
        screen.click("Основной плеер")
        screen.waitFor("1 серия · AniVoice")
        // The player's title must show the slash intact.
        screen.waitFor("Звёздный/странник", exact = true)
    }
}
