/*
 * Tests the email sign-in page from a signed-out AppScreen: password login, sign-up by the code
 * the backend recorded, and a rejected password. Success is proved in two ways: the main page
 * appears, and the stored access token resolves to the expected user in the backend.
 */
package app.auth

import app.storage.UserStore
import app.testing.AppScreen
import app.testing.ForgetWorkManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signed out, AuthPage → "Почта" (EmailAuthPage): sign in by password or by the code the mail carried. */
@RunWith(RobolectricTestRunner::class)
class EmailAuthTest {
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    /** The user the stand-in knows by the access token the app stored. */
    private fun AppScreen.storedUser() =
        backend.locked { byAccess(runBlocking { UserStore(app).accessToken.first() })?.user?.username }

    /**
     * Both steps use the same label text, first to choose email sign-in and then to fill its
     * address field.
     */
    private fun AppScreen.openEmailPage(email: String) {
        click("Почта", exact = true)
        type("Почта", email)
    }

    @Test
    fun passwordLoginLandsOnTheMainGraph(): Unit = AppScreen().use { screen ->
        screen.openEmailPage("alice@example.org")
        screen.type("Пароль", "alice-pass-1")
        screen.click("Войти", exact = true)
        screen.waitFor("Смотрят сейчас")
        screen.waitFor("Библиотека")
        assertEquals("alice", screen.storedUser())
        // No auth page (nor a second main graph) is left behind it: back leaves the app.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun emailCodeSignsUpANewUser(): Unit = AppScreen().use { screen ->
        screen.openEmailPage("dave@example.org")
        screen.click("Получить код", exact = true)
        screen.waitFor("На вашу почту отправлен код для авторизации!")
        // The code comes from the backend's record of the last code sent to that address, and !!
        // fails the test if none was sent.
        screen.type("Код", screen.backend.lastEmailCode("dave@example.org")!!)
        screen.click("Войти по коду", exact = true)
        screen.waitFor("Смотрят сейчас")
        assertEquals("dave", screen.storedUser())
        // The new account must be created with this email.
        assertEquals("dave@example.org", screen.backend.locked { byName("dave")?.email })
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStaysSignedOut(): Unit = AppScreen().use { screen ->
        screen.openEmailPage("alice@example.org")
        screen.type("Пароль", "not-her-pass")
        screen.click("Войти", exact = true)
        screen.waitFor("wrong e-mail or password")
        // Waiting a second gives any late navigation time to happen before the test checks that it
        // did not.
        screen.idle(1000)
        assertFalse("Смотрят сейчас" in screen.texts())
        // No access token was stored, so the stored value is still the empty string.
        assertEquals("", runBlocking { UserStore(screen.app).accessToken.first() })
    }
}
