/*
 * Adapts the account menu screen to a destination's content. It hands the screen the inner
 * controller, the root controller and the main view model.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.pages.AccountMenuScreen
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel

/**
 * Content of the account menu route (SelectPageContent).
 */
class HubItemContent(
    val navController: NavHostController,
    val rootNavController: NavHostController,
    val viewModel: MainViewModel,
    val libraryStore: LibraryViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The library store is held but not passed on; the animation scope and the entry are not
        // read.
        AccountMenuScreen(navController, rootNavController, viewModel)
    }
}
