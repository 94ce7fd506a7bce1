/*
 * Hides or shows the system bars through the window's insets controller as hidden changes, and
 * shows them again when the effect leaves composition.
 */
package bars

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** Hides the system bars while [hidden] (a full-screen view) and shows them again after; returns whether they show. */
@Composable
fun rememberBarVisibility(hidden: Boolean): Boolean {
    val view = LocalView.current
    // Keyed on hidden: each change disposes the previous effect, showing the bars, then applies
    // the new value.
    DisposableEffect(hidden) {
        // When the view's context is not an Activity the controller is null and nothing is hidden,
        // yet the return value still follows hidden.
        val window = (view.context as? Activity)?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        if (hidden) controller?.hide(WindowInsetsCompat.Type.systemBars()) else controller?.show(WindowInsetsCompat.Type.systemBars())
        onDispose { controller?.show(WindowInsetsCompat.Type.systemBars()) }
    }
    return !hidden
}
