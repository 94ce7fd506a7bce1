package app.navigation

import Y1.U
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.screens.DetailScreenPage
import app.ui.screens.LibraryScreen
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthViewModel
import app.viewmodel.EditPageViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel2
import app.viewmodel.UserViewModel

/**
 * libraryStore is typed U and cast back in invoke. The public constructors pair each page kind
 * with the matching store type, so only they should create instances.
 */
class DetailPageContent private constructor(
    // 0 shows the library page, any other value the anime page
    val pageKind: Int,
    val navController: NavHostController,
    val rootNavController: NavHostController,
    val libraryStore: U,
    val viewModel: MainViewModel,
    val contentState: LibraryViewModel,
    val settingsStore: AuthSource,
    val profileStore: EditPageViewModel,
) {
    /**
     * Sets page kind 1 (anime page), storing an AuthViewModel that the else branch casts back.
     */
    constructor(
        navController: NavHostController,
        rootNavController: NavHostController,
        libraryStore: AuthViewModel,
        viewModel: MainViewModel,
        contentState: LibraryViewModel,
        settingsStore: AuthSource,
        profileStore: EditPageViewModel,
    ) : this(1, navController, rootNavController, libraryStore, viewModel, contentState, settingsStore, profileStore)

    /**
     * Sets page kind 0 (library page). Its parameter order differs from the other overload only in
     * types, and that difference selects it.
     */
    constructor(
        navController: NavHostController,
        rootNavController: NavHostController,
        contentState: LibraryViewModel,
        viewModel: MainViewModel,
        libraryStore: UserViewModel,
        settingsStore: AuthSource,
        profileStore: EditPageViewModel,
    ) : this(0, navController, rootNavController, libraryStore, viewModel, contentState, settingsStore, profileStore)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (pageKind) {
            0 -> {
                LibraryScreen(
                    Modifier,
                    navController,
                    rootNavController,
                    contentState,
                    viewModel,
                    libraryStore as PlayerViewModel2,
                    settingsStore,
                    profileStore as AnimeFoldersViewModel
                )
            }
            else -> {
                // If the entry has no arguments, nothing is drawn. A present bundle without "id"
                // yields 0, not a return.
                val animeId = backStackEntry.arguments?.getLong("id") ?: return
                DetailScreenPage(
                    navController,
                    rootNavController,
                    animeId,
                    libraryStore as AuthViewModel,
                    viewModel,
                    contentState,
                    settingsStore,
                    profileStore as AnimeFoldersViewModel
                )
            }
        }
    }
}
