/*
 * Drives MainActivity under Robolectric against a BackendStub. The constructor starts the stub,
 * makes the JVM trust its certificate, seeds the settings and user DataStores, then sets up the
 * activity and idles. Tests act through text lookups: waitFor polls the semantics nodes of every
 * window's Compose root, found through WindowManagerGlobal's view list. click, longClick, type and
 * the rest climb from the matched node to the nearest ancestor that has the needed semantics
 * action, invoke it, then idle the main looper so the effects land. close must run, through use,
 * so the activity is destroyed before the stub stops.
 */
package app.testing

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import app.storage.SettingsStore
import app.storage.UserStore
import backend.BackendStub
import kotlinx.coroutines.runBlocking
import okhttp3.tls.HandshakeCertificates
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.brilador.ruanitype.MainActivity
import java.io.File
import java.security.KeyStore
import java.time.Duration
import javax.net.ssl.HttpsURLConnection

/**
 * MainActivity started over the backend stand-in, signed in as [user] of its data file (tokens in
 * the user store, as a sign-in [sessionAgeDays] days ago leaves them) or signed out; reads and
 * clicks its Compose screens through the semantics tree; [intent] is the one that starts the activity.
 */
class AppScreen(user: String? = null, sessionAgeDays: Long = 0, intent: Intent? = null) : AutoCloseable {
    /**
     * The stub starts first because init must trust its certificate and write its host into
     * settings before the activity is set up.
     */
    val backend = BackendStub.start()
    val app = RuntimeEnvironment.getApplication()
    /**
     * buildActivity only makes the controller; the activity is created in init by setup, after the
     * stores are seeded.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
    val activity: MainActivity

    init {
        trust(backend)
        // Robolectric leaves the process name unset once the manifest's application has meta-data;
        // WorkManager then takes this for a secondary process and runs no work.
        app.applicationInfo.processName = app.packageName
        runBlocking {
            // The stores outlive a test in their delegates' statics, so each start clears them.
            SettingsStore.settingsDataStoreHolder.getDataStore(app).edit {
                it.clear()
                // Every start points the app at this run's stub host; the clear just above would
                // otherwise leave no backend domain.
                it[SettingsStore.actualBackendDomainKey] = backend.host
            }
            UserStore.userDataStoreHolder.getDataStore(app).edit {
                it.clear()
                if (user != null) {
                    // login issues a fresh session for the named user; byName(user)!! throws a
                    // NullPointerException when the stub has no such user.
                    val session = backend.locked { login(byName(user)!!) }
                    it[UserStore.userAccessTokenKey] = session.access
                    it[UserStore.userRefreshTokenKey] = session.refresh
                    // Both dates are moved back by whole days in milliseconds, so sessionAgeDays =
                    // 3 subtracts 3 × 86 400 000 = 259 200 000 ms and the tokens look three days
                    // old; 0 makes them look just issued.
                    it[UserStore.accessTokenDateKey] = System.currentTimeMillis() - sessionAgeDays * 86_400_000
                    it[UserStore.refreshTokenDateKey] = System.currentTimeMillis() - sessionAgeDays * 86_400_000
                }
            }
        }
        // setup takes the activity through create, start, resume and visible; the idle after it
        // lets the first frames and the start-up loads run.
        activity = controller.setup().get()
        idle()
    }

    override fun close() {
        // Destroyed, so its windows (an open menu's too) leave with it, and a frame it still asked
        // for is drawn before the next test.
        controller.pause().stop().destroy()
        idle(100)
        backend.close()
    }

    /** From the main page's top bar avatar through the account menu to the profile page. */
    fun openProfile() {
        // Waiting for the main page's heading first makes sure the avatar is looked up only once
        // the main page has loaded.
        waitFor("Смотрят сейчас")
        click("avatar")
        // exact makes only a node whose text is exactly Профиль match, not a longer text that
        // contains it.
        click("Профиль", exact = true)
    }

    /** From the main page's top bar avatar through the account menu's "Выйти" and its confirmation to the auth page. */
    fun signOut() {
        click("avatar")
        click("Выйти")
        waitFor("Вы действительно хотите выйти из аккаунта?")
        // Index 1 takes the second node whose text is exactly Выйти, which is the confirmation
        // dialog's button because nodes() lists later windows after the page.
        clickAt("Выйти", 1)
        waitFor("Авторизация")
    }

    /** The system back, then [millis] of idling. */
    fun back(millis: Long = 200) {
        activity.onBackPressedDispatcher.onBackPressed()
        idle(millis)
    }

    /** Runs the main looper, letting background work land, for about [millis]. */
    fun idle(millis: Long = 200) {
        // The do-while always makes at least one pass, so idle(0) still runs the looper once. Each
        // pass advances the paused looper 50 ms and sleeps 10 ms of real time so that background
        // threads can post their results.
        val end = System.currentTimeMillis() + millis
        do {
            // Lazy lists compose their items in the layout pass, which a paused looper runs only on request.
            roots().forEach { it.view.requestLayout() }
            // idleFor runs every task due within the next 50 ms of the looper's clock and moves
            // the clock on by that much.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * A depth-first walk that returns each ViewRootForTest it meets and does not look inside it; a
     * view that is neither a root nor a group gives nothing.
     */
    private fun roots(v: View): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()

    /** The Compose roots of every window (dialogs and sheets have their own). */
    fun roots(): List<ViewRootForTest> {
        // Reflection reaches the hidden WindowManagerGlobal singleton, whose mViews list holds the
        // top view of every attached window, popups and dialogs included.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // toList copies the window list first, so a window added or removed during the walk does
        // not disturb the iteration.
        return views.toList().flatMap { roots(it) }
    }

    /**
     * Pre-order flattening puts a node before its descendants, so firstOrNull in the callers
     * prefers the outermost node that matches.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    fun nodes(): List<SemanticsNode> = roots().flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    /**
     * Joins the node's Text entries, its content descriptions and its editable text, so one lookup
     * matches a label, an icon's description or a field's current value alike; a node with none of
     * these gives an empty list.
     */
    private fun SemanticsNode.texts() =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** Waits up to [millis] for a node whose text or description is [text] (or contains it). */
    fun waitFor(text: String, millis: Long = 30_000, exact: Boolean = false): SemanticsNode {
        val end = System.currentTimeMillis() + millis
        while (true) {
            // Without exact, any text containing the value matches, so waitFor("3") would also
            // match "13"; hence exact where a bare number is looked for.
            nodes().firstOrNull { n -> n.texts().any { if (exact) it == text else it.contains(text) } }?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("\"$text\" not shown; the screen shows ${texts()}")
            idle(100)
        }
    }

    /** Long-presses the nearest long-clickable node that holds [text], or an ancestor of it. */
    fun longClick(text: String) {
        var node: SemanticsNode? = waitFor(text)
        // Climbs parents because the text usually sits on a child of the row or button that owns
        // the action.
        while (node != null && SemanticsActions.OnLongClick !in node.config) node = node.parent
        (node ?: throw AssertionError("\"$text\" is not long-clickable")).config[SemanticsActions.OnLongClick].action!!.invoke()
        idle()
    }

    /** Scrolls every scrollable list down, a step at a time, until a node holding [text] is composed. */
    fun scrollTo(text: String, exact: Boolean = false): SemanticsNode {
        // Forty rounds of 300 px each scroll every list up to 12 000 px before giving up.
        repeat(40) {
            nodes().firstOrNull { n -> n.texts().any { if (exact) it == text else it.contains(text) } }?.let { return it }
            // Every list that has ScrollBy is scrolled, not just the one meant to hold the target;
            // (0f, 300f) moves 300 px down the y axis.
            nodes().filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
            idle(100)
        }
        // The zero-wait waitFor makes a missing node fail with the same AssertionError, which
        // lists what the screen shows.
        return waitFor(text, 0, exact)
    }

    /** Clicks the nearest clickable node that holds [text], or an ancestor of it; [last] takes the last such node (a dialog's, over the page). */
    fun click(text: String, exact: Boolean = false, last: Boolean = false) {
        var node: SemanticsNode? = waitFor(text, exact = exact)
        // With last the lookup runs again and its final match wins; since windows come in order, a
        // dialog's node beats the page's node with the same text.
        if (last) node = nodes().last { n -> n.texts().any { if (exact) it == text else it.contains(text) } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        (node ?: throw AssertionError("\"$text\" is not clickable")).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Drags the node holding [text] by ([dx], [dy]) pixels with one finger, as a swipe or a pull does. */
    fun swipe(text: String, dx: Float, dy: Float) {
        val target = waitFor(text)
        // Events must reach the view of the window that holds the target, so the root chosen is
        // the first one with a node of the target's id and texts.
        val root = roots().first { r -> all(r.semanticsOwner.rootSemanticsNode).any { it.id == target.id && it.texts() == target.texts() } }
        // The gesture starts at the centre of the target's bounds in its root, in the coordinates
        // handed to that root view.
        val at = target.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        // There are 22 events: step 0 is DOWN at the start, steps 1 to 20 MOVE a twentieth further
        // each time, and step 21 is UP at the end because f is capped at 1. For example, dy = 700
        // gives moves at 35, 70 and so on up to 700 px.
        for (step in 0..21) {
            val f = step.coerceAtMost(20) / 20f
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 21 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x + dx * f, at.y + dy * f, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
            // Each event is followed by 16 ms of looper time, about one frame, so the gesture is
            // paced rather than one instant jump.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        idle()
    }

    /** Clicks the [index]th node (from 0, dialogs after the page) whose text is [text], or its clickable ancestor. */
    fun clickAt(text: String, index: Int) {
        waitFor(text, exact = true)
        // Only nodes whose text equals the value count here. An index past the matches throws
        // IndexOutOfBoundsException, and a node with no clickable ancestor throws
        // NullPointerException rather than an AssertionError.
        var node: SemanticsNode? = nodes().filter { text in it.texts() }[index]
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [value] into the text field whose label or placeholder holds [label]. */
    fun type(label: String, value: String) {
        var node: SemanticsNode? = waitFor(label)
        // The label node is a child of the field, so climbing to the first node with SetText finds
        // the field; SetText then replaces the whole content with the value.
        while (node != null && SemanticsActions.SetText !in node.config) node = node.parent
        (node ?: throw AssertionError("no field for \"$label\"")).config[SemanticsActions.SetText].action!!
            .invoke(androidx.compose.ui.text.AnnotatedString(value))
        idle()
    }

    companion object {
        /** The plain OkHttp clients (the sockets) trust the platform's store: it gets the stand-in's certificate. */
        fun trust(backend: BackendStub) {
            val store = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                // load(null, null) creates an empty keystore so the certificate entry can be added
                // to it.
                load(null, null)
                setCertificateEntry("backend", backend.certificate)
            }
            val file = File.createTempFile("backend", ".p12").apply { deleteOnExit() }
            // The password written into the file and the one set in the system property must
            // match, or the platform's default trust manager cannot open the store.
            file.outputStream().use { store.store(it, "changeit".toCharArray()) }
            // These properties are read when the default SSL context is first built, so they must
            // be set before any client builds one.
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
            // HttpsURLConnection (the player's data source) keeps the first default context it made.
            HttpsURLConnection.setDefaultSSLSocketFactory(HandshakeCertificates.Builder().addTrustedCertificate(backend.certificate).build().sslSocketFactory())
        }
    }
}
