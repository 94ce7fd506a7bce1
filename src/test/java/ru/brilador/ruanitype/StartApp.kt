/*
 * A single assertion-free run that renders the first screen the app reaches and dumps it for a
 * person to look at.
 */
package ru.brilador.ruanitype

import android.graphics.Bitmap
import android.graphics.Canvas
import app.testing.AppScreen
import app.testing.ForgetWorkManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a user would (README: `mvn -B test -Dtest=StartApp`): BrilaDorApplication and
 * MainActivity under Robolectric over the backend stand-in, signed in as the user named by
 * -Duser= (signed out when empty); prints the first screen's texts and saves
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    @Test
    fun start(): Unit = AppScreen(System.getProperty("user").orEmpty().ifEmpty { null }).use { screen ->
        screen.idle(5000)
        println("First screen: " + screen.texts().filter { it.isNotBlank() })
        val view = screen.activity.window.decorView
        // The decor view has its size after layout, and NATIVE graphics mode is what makes draw
        // produce real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The relative path is resolved against the working directory of the test run.
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
