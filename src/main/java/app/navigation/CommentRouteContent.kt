package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import app.viewmodel.MainViewModel
import app.anime.detail2.ResponseOnCommentPageNavData
import app.ui.comments.CommentPageScreen
import app.ui.common.ResultHelpers
import app.ui.screens.AuthStartScreen
import app.ui.screens.LibraryFolderList
import v3.z_2

/**
 * Содержимое composable-маршрутов, которым нужен только [MainViewModel]; ветка выбирается по [kind].
 */
class CommentRouteContent(
    private val kind: Int,
    private val target: MainViewModel,
    private val navController: z_2
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Number, Unit> {

    /**
     * The short constructor always selects kind 0, the main screen.
     */
    constructor(target: MainViewModel, navController: z_2) : this(0, target, navController)

    override fun invoke(
        screen: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        arg3: Number
    ) {
        // Any kind above 2 shows the folder list.
        when (kind) {
            0 -> ResultHelpers.MainScreen(6, composer, target, navController)
            1 -> {
                arg3.toInt()
                val comment = entry.arguments?.getString("commentId")
                if (comment != null) {
                    val id = entry.arguments?.getString("id")
                    // The group always encloses the conditional screen, so its start and end stay
                    // balanced whether or not id exists.
                    composer.startReplaceableGroup(-1465251826)
                    if (id != null) {
                        // animeName must be present when both commentId and id are. Otherwise this
                        // throws NullPointerException.
                        val title = entry.arguments?.getString("animeName")!!
                        val navPack = ResponseOnCommentPageNavData(id, title, comment)
                        CommentPageScreen(navController, navPack, authUserViewModel = target)
                    }
                    composer.endReplaceableGroup()
                }
            }
            2 -> AuthStartScreen(48, composer, target, navController)
            else -> LibraryFolderList.FolderListScreen(target, navController)
        }
    }
}
