/*
 * Adapts the two settings screens to a navigation destination's content. The screen is chosen by
 * the kind fixed at construction, and both screens share one settings store.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.screens2.SettingsNotificationsScreen
import app.ui.screens2.SettingsViewScreen
import app.viewmodel.AuthSource

/**
 * Content of the interface (kind 0) and notification (kind 1) settings routes.
 */
class HubActionsContent(
    val navController: NavHostController,
    val settingsStore: AuthSource,
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Any kind other than 0, not only 1, shows the notification settings.
        when (kind) {
            0 -> SettingsViewScreen(navController, settingsStore)
            else -> SettingsNotificationsScreen(navController, settingsStore)
        }
    }
}
