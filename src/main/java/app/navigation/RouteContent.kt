/*
 * Renders the screen for one navigation route, chosen by kind, passing the NavHostController and
 * two ViewModels held as plain ViewModel. The public constructors only reorder arguments into the
 * private one. invoke then casts destination and callbacks to the types each branch needs, so a
 * kind paired with the wrong ViewModels throws ClassCastException during composition.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import app.ui.anime.AnimeScreen
import app.ui.pages.EditPageScreen
import app.ui.pages.UserPageScreen
import app.ui.pages.UserReportsScreen
import app.viewmodel.AuthViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthRepository
import app.viewmodel.EditPageViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.UserReportsViewModel
import app.viewmodel.DownloadViewModel
import app.viewmodel.UserViewModel
import app.ui10.AmNyamPageScreen
import app.ui.screens.PasswordField
import androidx.navigation.NavHostController

/**
 * Содержимое composable-маршрутов; ветка выбирается по [kind].
 */
class RouteContent private constructor(
    private val kind: Int,
    private val navController: NavHostController,
    private val destination: ViewModel,
    private val callbacks: ViewModel
) {

    /**
     * Fixes kind to 1, the screen that also observes the name flow of callbacks.
     */
    constructor(callbacks: AuthSource, navController: NavHostController, destination: AuthRepository) :
        this(1, navController, destination, callbacks)

    constructor(navController: NavHostController, destination: ViewModel, callbacks: ViewModel, kind: Int) :
        this(kind, navController, destination, callbacks)

    /**
     * Same as the overload above, but callbacks must be a MainViewModel, which most branches cast
     * it to.
     */
    constructor(navController: NavHostController, callbacks: MainViewModel, destination: ViewModel, kind: Int) :
        this(kind, navController, destination, callbacks)

    @Composable
    operator fun invoke(
        screen: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        when (kind) {
            0 -> app.ui.screens.AuthPageScreen(navController, destination as app.viewmodel.AuthRepository, callbacks as MainViewModel)
            // collectAsState recomposes this screen whenever nameFlow emits a new value.
            1 -> app.ui.screens.DiscordAuthScreen(navController, destination as AuthRepository,
                (callbacks as AuthSource).nameFlow.collectAsState().value)
            2 -> {
                // getLong returns 0 for a missing key, so pendingId is null only when the Bundle
                // is null; the screen is shown only if animeName is also present.
                val pendingId = entry.arguments?.getLong("id")
                if (pendingId != null) {
                    val id = pendingId.toLong()
                    val current = entry.arguments?.getString("animeName")
                    if (current != null) AnimeScreen(navController, id, current, destination as AuthViewModel,
                        callbacks as MainViewModel)
                }
            }
            3 -> {
                val nav = entry.arguments?.getString("id")
                if (nav != null) {
                    // Required once id is present; a missing userName throws.
                    val urlId = entry.arguments?.getString("userName")!!
                    UserPageScreen(navController, nav, urlId,
                        destination as DownloadViewModel, callbacks as MainViewModel)
                }
            }
            4 -> UserReportsScreen(navController, callbacks as MainViewModel, destination as UserReportsViewModel)
            5 -> EditPageScreen(navController, callbacks as MainViewModel, destination as EditPageViewModel)
            // Uses only destination; callbacks is ignored for this kind.
            6 -> PasswordField.FoldersScreen(navController, destination as AuthSource)
            else -> AmNyamPageScreen(navController, destination as UserViewModel, callbacks as MainViewModel)
        }
    }
}
