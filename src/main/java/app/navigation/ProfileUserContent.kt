/*
 * Adapts the profile screen and the showcase editor to a destination's content. The two public
 * constructors take the same three types in a different order, and that order alone sets the kind.
 * Swapping the first two arguments at a call site switches which screen is shown.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.pages.ProfileScreen
import app.ui.pages.ShowcasesScreen
import app.viewmodel.FriendsViewModel
import app.viewmodel.MainViewModel

/**
 * Content of the profile route (kind 0) and of the showcase editor (kind 1); the argument order
 * of the constructor picks the kind.
 */
class ProfileUserContent private constructor(
    val kind: Int,
    val navController: NavHostController,
    val viewModel: MainViewModel,
    val showcaseStore: FriendsViewModel,
) {
    /**
     * Controller first gives kind 0, the profile.
     */
    constructor(navController: NavHostController, viewModel: MainViewModel, showcaseStore: FriendsViewModel) :
        this(0, navController, viewModel, showcaseStore)

    /**
     * View model first gives kind 1, the showcase editor.
     */
    constructor(viewModel: MainViewModel, navController: NavHostController, showcaseStore: FriendsViewModel) :
        this(1, navController, viewModel, showcaseStore)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Both screens receive the same showcase store, so edits made in one are seen by the other
        // through shared state.
        when (kind) {
            0 -> ProfileScreen(navController, viewModel, showcaseStore)
            else -> ShowcasesScreen(navController, viewModel, showcaseStore)
        }
    }
}
