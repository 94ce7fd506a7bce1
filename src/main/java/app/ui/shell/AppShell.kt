/*
 * Wraps the app's content in a Material theme chosen from the stored theme name and the
 * dynamicColor flag, and keeps the system bar style in step after each composition. The light or
 * dark choice sets the colour scheme. The stored theme name reaches the status bar styler through
 * a remembered state.
 */
package app.ui.shell

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.viewmodel.AuthSource
import theme.StatusBarStyleApplier

/**
 * The app theme: the colour mode saved under app_theme_color_mode ("System" follows the device,
 * a name containing "Light" is light, any other is dark), with the system bars' icons to match.
 */
object AppShell {
    @Composable
    fun Content(authSource: AuthSource, dynamicColor: Boolean, content: @Composable () -> Unit) {
        // A value that is not a String is treated like null, so the theme follows the system.
        val themeName = authSource.themeSetting.collectAsState().value as? String
        val systemDark = isSystemInDarkTheme()
        // For example, "SimpleDark" gives dark, "DynamicLight" gives light, and "Dynamic" gives
        // dark because it contains no "Light".
        val dark = if (themeName == null || themeName == "System") systemDark else !themeName.contains("Light")
        val context = LocalContext.current
        val colorScheme = when {
            // Dynamic schemes need API 31. Below that, or with dynamicColor off, the plain light
            // or dark scheme is used, so the stored name alone never turns dynamic colours on.
            dynamicColor && Build.VERSION.SDK_INT >= 31 -> if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            dark -> darkColorScheme()
            else -> lightColorScheme()
        }
        val view = LocalView.current
        // A single remembered holder whose value is refreshed on every composition, so the styler
        // always reads the current name through the same State object.
        val themeState = remember { mutableStateOf<String?>(null) }
        themeState.value = themeName
        val activity = context as? Activity
        if (activity != null) {
            // SideEffect runs after every successful composition, so the bar style is applied
            // again each time. It is skipped when the context is not an Activity.
            SideEffect { StatusBarStyleApplier(systemDark, activity.window, view, themeState).apply() }
        }
        MaterialTheme(colorScheme = colorScheme) {
            Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                content()
            }
        }
    }
}
