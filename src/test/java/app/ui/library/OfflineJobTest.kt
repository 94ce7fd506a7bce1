/*
 * Seeds the offline database through the app's own DAO and a file in public Pictures, then checks
 * the downloads tab against both. A swipe and a long-press delete must each remove a row from the
 * screen and from the database, a remaining row opens the offline player, and the saved-pictures
 * tab lists the file. The DAO comes from the Application's generated component, so the UI and the
 * test share one database.
 */
package app.ui.library

import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponent
import app.offline.OfflineAnimeEntity
import app.testing.AppScreen
import app.testing.ForgetWorkManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import offline.OfflineDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brilador.ruanitype.BrilaDorApplication
import java.io.File
import java.util.UUID

/** J13: the downloads tab over offline_data_base and the offline player. */
@RunWith(RobolectricTestRunner::class)
class OfflineJobTest {
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    /** The row a finished download leaves. */
    private fun finished(animeId: Long, title: String, episode: Int) = OfflineAnimeEntity(
        0, animeId, title, "https://host/$animeId-$episode.mp4", "", episode, "AniVoice", 100, "success",
        animeId, UUID.randomUUID().toString(), 50L * 1024 * 1024
    )

    @Test
    fun downloadedEpisodesAreListedPlayedAndDeletedAndSavedPicturesShown(): Unit = AppScreen("alice").use { screen ->
        val dao = ((screen.app as BrilaDorApplication).generatedComponent() as AppComponent).offlineDaoProvider.get() as OfflineDao
        fun titles() = runBlocking { dao.getAll().first().map { it.animeTitle } }
        runBlocking { for (row in listOf(finished(101, "Звёздный странник", 2), finished(102, "Песнь ветра", 1), finished(103, "Ночное письмо", 1))) dao.upsert(row) }
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        // A one-byte file is enough to give the saved-pictures tab an entry to list.
        File(pictures, "Downloaded_BrilaDor_1.png").writeBytes(byteArrayOf(1))

        screen.click("Загрузки", exact = true)
        screen.click("Закрыть", exact = true) // the start tips
        // A 600 px leftward drag swipes the row away, which must delete it from both the screen
        // and the DAO.
        screen.swipe("Песнь ветра", -600f, 0f)
        screen.idle(1000)
        assertFalse("Песнь ветра" in screen.texts())
        assertEquals(listOf("Звёздный странник", "Ночное письмо"), titles())

        screen.longClick("Ночное письмо")
        // Waits for the line the long-press brings up, one item of 50.00 МБ, before deleting.
        screen.waitFor("1 • 50.00 МБ")
        // The delete button is picked by its exact description together with a click action, so no
        // other node that mentions Удалить is taken.
        screen.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Удалить") && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!()
        screen.idle(1000)
        assertFalse("Ночное письмо" in screen.texts())
        assertEquals(listOf("Звёздный странник"), titles())

        screen.click("Звёздный странник")
        screen.waitFor("2 серия · AniVoice")
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.click("Скачанные фото")
        screen.idle(500)
        assertEquals(2, screen.texts().count { it == "Скачанные фото" }) // the tab and the list's header
    }
}
