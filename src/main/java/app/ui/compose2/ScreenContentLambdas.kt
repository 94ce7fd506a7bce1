/*
 * Composable destination content that picks a screen by kind and casts its two stored values to
 * the navigator and view model that screen expects. Kind 2 shows the email auth screen, 3 the
 * folders screen, 4 the episodes screen, and any other kind the main page tabs. The animated scope
 * is not read, and only the fallback reads the back-stack entry.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.screens.EpisodesScreen
import app.ui.screens2.FoldersScreen
import app.ui.screens2.MainPageTabs
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthRepository
import app.viewmodel.EpisodesViewModel

internal class ScreenContentLambdas(val kind: Int, val first: Any?, val second: Any?) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (this.kind) {
            // Each cast throws if first or second holds another type, so an instance must be built
            // with values matching its kind.
            2 -> {
                app.ui.screens.EmailAuthScreen(this.first as androidx.navigation.NavController, this.second as AuthRepository)
            }

            3 -> {
                FoldersScreen(
                    navigator = this.first as NavHostController,
                    viewModel = this.second as AnimeFoldersViewModel,
                )
            }

            4 -> {
                EpisodesScreen(
                    navigator = this.first as NavHostController,
                    viewModel = this.second as EpisodesViewModel
                )
            }

            else -> {
                // The tabs appear only when the entry has an arguments bundle holding a "type"
                // string; otherwise this destination draws nothing.
                val arguments = entry.arguments?.getString("type")
                if (arguments != null) {
                    MainPageTabs(
                        navigator = this.first as NavHostController,
                        viewModel = this.second as AnimeDetailsViewModel,
                        selectedMenuId = arguments
                    )
                }
            }
        }
    }
}
