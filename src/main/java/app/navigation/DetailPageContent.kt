/*
 * Draws either the library screen or one anime's detail screen for a destination. A public
 * constructor is chosen by its argument types; it fixes pageKind and stores its distinguishing
 * store in libraryStore, typed as ViewModel. Then invoke switches on pageKind, casts libraryStore
 * back to the type that constructor took, and passes it with the other stores to the screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.screens.DetailScreenPage
import app.ui.screens.LibraryScreen
import androidx.lifecycle.ViewModel
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel2

/**
 * libraryStore is typed ViewModel and cast back in invoke. The public constructors pair each page kind
 * with the matching store type, so only they should create instances.
 */
class DetailPageContent private constructor(
    // 0 shows the library page, any other value the anime page
    val pageKind: Int,
    val navController: NavHostController,
    val rootNavController: NavHostController,
    val libraryStore: ViewModel,
    val viewModel: MainViewModel,
    val contentState: LibraryViewModel,
    val settingsStore: AuthSource,
    val profileStore: AnimeFoldersViewModel,
) {
    /**
     * Taking an AuthViewModel fixes pageKind 1, which invoke renders as DetailScreenPage.
     */
    constructor(
        navController: NavHostController,
        rootNavController: NavHostController,
        libraryStore: AuthViewModel,
        viewModel: MainViewModel,
        contentState: LibraryViewModel,
        settingsStore: AuthSource,
        profileStore: AnimeFoldersViewModel,
    ) : this(1, navController, rootNavController, libraryStore, viewModel, contentState, settingsStore, profileStore)

    /**
     * Taking a PlayerViewModel2 fixes pageKind 0, the library page. contentState comes third and
     * libraryStore fifth here, the reverse of the other public constructor, so the types decide
     * which overload a call reaches.
     */
    constructor(
        navController: NavHostController,
        rootNavController: NavHostController,
        contentState: LibraryViewModel,
        viewModel: MainViewModel,
        libraryStore: PlayerViewModel2,
        settingsStore: AuthSource,
        profileStore: AnimeFoldersViewModel,
    ) : this(0, navController, rootNavController, libraryStore, viewModel, contentState, settingsStore, profileStore)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (pageKind) {
            0 -> {
                // The PlayerViewModel2 cast holds because only the PlayerViewModel2 constructor
                // sets pageKind 0.
                LibraryScreen(
                    Modifier,
                    navController,
                    rootNavController,
                    contentState,
                    viewModel,
                    libraryStore as PlayerViewModel2,
                    settingsStore,
                    profileStore
                )
            }
            else -> {
                // Bundle.getLong returns 0 for an absent key, so the elvis return fires only when
                // the entry has no arguments bundle, and the destination then draws nothing. For
                // example, AnimePage/42 gives animeId 42.
                val animeId = backStackEntry.arguments?.getLong("id") ?: return
                DetailScreenPage(
                    navController,
                    rootNavController,
                    animeId,
                    libraryStore as AuthViewModel,
                    viewModel,
                    contentState,
                    settingsStore,
                    profileStore
                )
            }
        }
    }
}
