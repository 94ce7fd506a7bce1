/*
 * Renders one of four screens that all take the same MainViewModel and NavHostController, chosen
 * by kind; only the comment page reads route arguments.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.viewmodel.MainViewModel
import app.anime.detail2.ResponseOnCommentPageNavData
import app.ui.comments.CommentPageScreen
import app.ui.screens.AuthStartScreen
import app.ui.screens.LibraryFolderList
import androidx.navigation.NavHostController

/**
 * Содержимое composable-маршрутов, которым нужен только [MainViewModel]; ветка выбирается по [kind].
 */
class CommentRouteContent(
    private val kind: Int,
    private val target: MainViewModel,
    private val navController: NavHostController
) {

    /**
     * Defaults kind to 0, the QR-code auth screen.
     */
    constructor(target: MainViewModel, navController: NavHostController) : this(0, target, navController)

    @Composable
    operator fun invoke(
        screen: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        when (kind) {
            0 -> app.ui.screens.QrCodeAuthScreen(target, navController)
            1 -> {
                // Both commentId and id must be present, or nothing is drawn; animeName is then
                // required, and its absence throws.
                val comment = entry.arguments?.getString("commentId")
                if (comment != null) {
                    val id = entry.arguments?.getString("id")
                    if (id != null) {
                        val title = entry.arguments?.getString("animeName")!!
                        val navPack = ResponseOnCommentPageNavData(id, title, comment)
                        CommentPageScreen(navController, navPack, authUserViewModel = target)
                    }
                }
            }
            // Any kind other than 0, 1 or 2, negative values included, shows the folder list.
            2 -> AuthStartScreen(target, navController)
            else -> LibraryFolderList.FolderListScreen(target, navController)
        }
    }
}
