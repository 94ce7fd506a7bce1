/*
 * Sets the status and navigation bar icon appearance from the stored theme name, applying the same
 * value to both bars.
 */
package theme

import android.view.View
import android.view.Window
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat

class StatusBarStyleApplier(
    private val darkTheme: Boolean,
    private val window: Window,
    private val view: View,
    private val themeState: MutableState<String?>
) {
    fun apply() {
        // && binds tighter than ||, so this is true for any name containing "Light", or for
        // "System" with darkTheme false; null gives false.
        val shouldUseLightIcons = (themeState.value?.contains("Light") == true) ||
                themeState.value == "System" && !darkTheme
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = shouldUseLightIcons
        WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = shouldUseLightIcons
    }
}
