/*
 * Adapts the two anime sub-pages to a destination's content. Both screens draw from the same anime
 * page view model passed in at construction, along with the controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.screens.AnimeInfoScreen
import app.ui.screens.voiceoverSelector
import app.viewmodel.AuthViewModel

/**
 * The two sub-pages of the anime page, over its view model: kind 0 "MoreAboutAnimePage", any other
 * kind "ChooseTranslationPage".
 */
class MoreAboutAnimeContent(
    val navController: NavHostController,
    val animePageViewModel: AuthViewModel,
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Any kind other than 0 shows the voiceover selector; the entry and the scope are not
        // read.
        when (kind) {
            0 -> AnimeInfoScreen(navController, animePageViewModel)
            else -> voiceoverSelector(navController, animePageViewModel)
        }
    }
}
