package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import app.ui.anime.AnimeScreen
import app.ui.pages.EditPageScreen
import app.ui.pages.UserPageScreen
import app.ui.pages.UserReportsScreen
import app.viewmodel.AuthViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.EditPageViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.UserReportsViewModel
import app.viewmodel.DownloadViewModel
import app.viewmodel.UserViewModel
import app.ui.screens.AuthNavHost
import app.ui.screens.AuthScaffold
import app.ui.screens.PageUtils
import app.ui.screens.PasswordField
import app.ui.screens.PainterResources
import v3.z_2

/**
 * Содержимое composable-маршрутов; ветка выбирается по [kind].
 */
class RouteContent private constructor(
    private val kind: Int,
    private val navController: z_2,
    private val destination: ViewModel,
    private val callbacks: ViewModel
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Number, Unit> {

    /**
     * This overload always fixes kind to 1, the AuthScaffold branch.
     */
    constructor(callbacks: AnimeFoldersViewModel, navController: z_2, destination: AuthViewModel) :
        this(1, navController, destination, callbacks)

    /**
     * This overload and the next differ only in parameter order and types. Both pass kind through
     * unchanged, so the caller must pair kind with matching view models.
     */
    constructor(navController: z_2, destination: ViewModel, callbacks: ViewModel, kind: Int) :
        this(kind, navController, destination, callbacks)

    constructor(navController: z_2, callbacks: MainViewModel, destination: ViewModel, kind: Int) :
        this(kind, navController, destination, callbacks)

    override fun invoke(
        screen: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        index: Number
    ) {
        // Each kind expects specific view-model types. A mismatched constructor argument fails
        // with ClassCastException only when this route is composed.
        when (kind) {
            0 -> app.ui.screens.AuthPageScreen(navController, destination as app.viewmodel.AuthRepository, callbacks as MainViewModel)
            1 -> AuthScaffold(navController, destination as AuthViewModel,
                Z.b_2.l((callbacks as AnimeFoldersViewModel).nameFlow, composer).value as String,
                composer, 6)
            2 -> {
                index.toInt()
                // Bundle.getLong returns 0 for a missing key, so null here means only that the
                // arguments bundle itself is absent.
                val pendingId = entry.arguments?.getLong("id")
                if (pendingId != null) {
                    val id = pendingId.toLong()
                    val current = entry.arguments?.getString("animeName")
                    // The replaceable group is opened and closed on every call, even when
                    // animeName is null. This keeps the composition structure the same for both
                    // outcomes.
                    composer.startReplaceableGroup(-1322972162)
                    if (current != null) AnimeScreen(navController, id, current, destination as AuthViewModel,
                        callbacks as MainViewModel)
                    composer.endReplaceableGroup()
                }
            }
            3 -> {
                index.toInt()
                // Without an id string the branch emits nothing.
                val nav = entry.arguments?.getString("id")
                if (nav != null) {
                    // userName is required once id is present. A missing value throws
                    // NullPointerException.
                    val urlId = entry.arguments?.getString("userName")!!
                    UserPageScreen(navController, nav, urlId,
                        destination as DownloadViewModel, callbacks as MainViewModel)
                }
            }
            4 -> UserReportsScreen(navController, callbacks as MainViewModel, destination as UserReportsViewModel)
            5 -> EditPageScreen(navController, callbacks as MainViewModel, destination as EditPageViewModel)
            6 -> PasswordField.FoldersScreen(navController, destination as AuthSource)
            else -> PainterResources.DownloadsScreen(navController, destination as DownloadViewModel, callbacks as MainViewModel,
                composer, 6)
        }
    }
}
