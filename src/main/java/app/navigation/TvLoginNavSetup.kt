/*
 * Adapts the TV login screen to a root destination's content. Only the controller it was built
 * with is passed on; the scope and the entry are unused.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Content of the root "TvLoginPage" route.
 */
class TvLoginNavSetup(val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        app.ui.screens.TvLoginScreen(navController)
    }
}
