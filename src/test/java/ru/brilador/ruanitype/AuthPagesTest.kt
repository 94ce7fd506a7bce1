package ru.brilador.ruanitype

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.storage.UserStore
import app.testing.AppScreen
import app.testing.ForgetWorkManager
import com.google.android.gms.auth.api.identity.Identity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.yandex.authsdk.YandexAuthSdkContract
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/** Sign-in pages of the auth graph (Discord, Yandex, Google, the site's QR code) and the TV login page. */
@RunWith(RobolectricTestRunner::class)
class AuthPagesTest {
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    /** Animations off, as on a test device: the pages' endless progress indicators then let the looper idle. */
    @Before
    fun animationsOff() {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    private fun <T> AppScreen.view(type: Class<T>, millis: Long = 10_000): T {
        fun find(v: View): T? = if (type.isInstance(v)) type.cast(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val end = System.currentTimeMillis() + millis
        while (true) {
            find(activity.window.decorView)?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("no ${type.simpleName} shown")
            idle(100)
        }
    }

    /** The camera is a device: the scanner is handed the decoded QR text as its decoder would. */
    private fun AppScreen.scan(text: String) {
        val scanner = view(DecoratedBarcodeView::class.java).barcodeView
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(scanner) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        idle()
    }

    private fun AppScreen.signedInAs(): String = runBlocking {
        val token = UserStore(app).accessToken.first()
        backend.locked { byAccess(token)!!.user.username }
    }

    @Test
    fun discordPageLogsInWithTheRedirectToken(): Unit = AppScreen().use { screen ->
        screen.waitFor("Авторизация", 60_000)
        screen.click("Discord", exact = true)
        val page = screen.view(WebView::class.java)
        val redirect = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://example.org/auth/discord/go#access_token=discord-token-1&token_type=Bearer")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, redirect)
        screen.waitFor("Смотрят сейчас", 60_000)
        assertEquals(screen.backend.locked { users.single { it.links["discord"] == "discord-token-1" }.username }, screen.signedInAs())
    }

    @Test
    fun yandexButtonLogsInWithTheSdkToken(): Unit = AppScreen().use { screen ->
        screen.waitFor("Авторизация", 60_000)
        screen.click("Яндекс", exact = true)
        val request = shadowOf(screen.activity).nextStartedActivityForResult
        shadowOf(screen.activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(YandexAuthSdkContract.EXTRA_TOKEN, "yandex-token-1"))
        screen.waitFor("Смотрят сейчас", 60_000)
        assertEquals(screen.backend.locked { users.single { it.links["yandex"] == "yandex-token-1" }.username }, screen.signedInAs())
    }

    @Test
    fun googleButtonLogsInWithTheChoosersIdTokenAndACancelStaysOnTheAuthPage(): Unit = AppScreen().use { screen ->
        screen.waitFor("Авторизация", 60_000)
        fun chooser(resultCode: Int, result: Intent?) {
            screen.click("Google", exact = true)
            val request = shadowOf(screen.activity).lastIntentSenderRequest
            screen.activity.activityResultRegistry.dispatchResult(request.requestCode, resultCode, result)
            screen.idle()
        }
        chooser(Activity.RESULT_CANCELED, null)
        screen.waitFor("Авторизация")
        chooser(Activity.RESULT_OK, Intent().putExtra(Identity.EXTRA_ID_TOKEN, "google-token-1"))
        screen.waitFor("Смотрят сейчас", 60_000)
        assertEquals(screen.backend.locked { users.single { it.links["google"] == "google-token-1" }.username }, screen.signedInAs())
    }

    @Test
    fun qrCodePageLogsInWithTheSitesDeviceCodeAfterARefusedOne(): Unit = AppScreen().use { screen ->
        shadowOf(screen.app).grantPermissions(Manifest.permission.CAMERA)
        screen.waitFor("Авторизация", 60_000)
        screen.click("QR-код", exact = true)
        screen.waitFor("Добавить устройство")
        // A code the server refuses shows the error, and the page takes the next scan.
        screen.scan("expired-refresh-token")
        screen.waitFor("Произошла ошибка! Повторите попытку позже")
        screen.scan(screen.backend.locked { login(byName("bob")!!).refresh })
        screen.waitFor("Смотрят сейчас", 60_000)
        assertEquals("bob", screen.signedInAs())
    }

    @Test
    fun tvLoginFromTheAccountMenuApprovesTheTvsCode(): Unit = AppScreen("alice").use { screen ->
        shadowOf(screen.app).grantPermissions(Manifest.permission.CAMERA)
        screen.waitFor("Смотрят сейчас", 60_000)
        // The top bar's avatar, or its person icon until the account has loaded, opens the account menu.
        screen.click(if ("avatar" in screen.texts()) "avatar" else "person", exact = true)
        screen.click("Вход в ТВ приложение")
        screen.scan("tv/DEVICE42")
        screen.waitFor("Успех! Вы вошли в аккаунт на вашем телевизоре")
        assertEquals("alice", screen.backend.locked { qrLogins["DEVICE42"]!!.username })
        // A second TV's approval, the same message, ends the loading dialog too.
        val windows = screen.roots().size
        screen.scan("tv/DEVICE43")
        val end = System.currentTimeMillis() + 30_000
        while (screen.roots().size > windows && System.currentTimeMillis() < end) screen.idle(100)
        assertEquals("alice", screen.backend.locked { qrLogins["DEVICE43"]!!.username })
        assertEquals("the loading dialog stays", windows, screen.roots().size)
    }
}
