/*
 * Adapts the friends screen to a navigation destination's content lambda. It passes along the
 * stored controller, the friends view model and the list kind.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.pages.FriendsScreen
import app.viewmodel.DownloadViewModel

/**
 * Content of the three friends routes; kind 0 friends, 1 received and 2 sent requests.
 */
class FriendsContent(
    val navController: NavHostController,
    val friendsStore: DownloadViewModel,
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The animation scope and the back stack entry are not read; the kind alone decides which
        // list is shown.
        FriendsScreen(navController, friendsStore, kind)
    }
}
