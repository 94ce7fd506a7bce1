/*
 * Shows one of three settings screens, a detail screen for signed-in users, or an episode screen,
 * picked by the integer kind fixed at construction. The two argument-reading branches pull values
 * from the back stack entry's bundle and pass them on with the shared navController, settingsStore
 * and viewModel.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.model.EpisodeRouteArgs
import app.model.HubItemId
import app.ui.screens.GeneralSettingsScreen
import app.ui.screens2.DetailScreen
import app.ui.screens2.EpisodeRouteContent
import app.ui.screens2.SettingsScreen
import app.ui.screens2.SettingsTabScreen
import app.viewmodel.AuthSource
import app.viewmodel.MainViewModel

class EpisodeItemContent(
    val navController: NavHostController,
    val settingsStore: AuthSource,
    val viewModel: MainViewModel,
    val kind: Int,
) {
    /**
     * This overload fixes kind 3, the detail branch that requires sign-in.
     */
    constructor(viewModel: MainViewModel, navController: NavHostController, settingsStore: AuthSource) :
        this(navController, settingsStore, viewModel, 3)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (kind) {
            0 ->
                SettingsTabScreen(navController, settingsStore, viewModel)
            1 ->
                SettingsScreen(navController, settingsStore, viewModel)
            2 -> {
                GeneralSettingsScreen(navController, settingsStore, viewModel)
            }
            3 -> {
                // Signed-out users are sent to the auth page instead
                val isLoggedIn = viewModel.isAuthorized.collectAsState().value
                // Only an exact true passes; false or null both take the redirect.
                if (isLoggedIn == true) {
                    // getLong gives 0 for a missing key, so the !! throws only when the entry has
                    // no arguments bundle. A missing hubId falls back to "".
                    val id = backStackEntry.arguments?.getLong("animeId")!!
                    val hubId = backStackEntry.arguments?.getString("hubId") ?: ""
                    DetailScreen(navController, HubItemId(id, hubId), viewModel, settingsStore, null, null)
                } else {
                    // Keyed on Unit, this runs once while the branch stays composed. Popping up to
                    // the graph's id inclusively clears the back stack, so Back from AuthPage
                    // cannot return here.
                    LaunchedEffect(Unit) {
                        navController.navigate("AuthPage") {
                            popUpTo(navController.graph.id) { inclusive = true }
                        }
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 3 lands here. Integer reads yield 0 for absent keys and
                // null only without a bundle, while absent strings stay null.
                val animeId = backStackEntry.arguments?.getLong("animeId")!!
                val translation = backStackEntry.arguments?.getString("translation")
                val episode = backStackEntry.arguments?.getInt("episode")
                val season = backStackEntry.arguments?.getInt("season")
                val title = backStackEntry.arguments?.getString("animeTitle")
                val seconds = backStackEntry.arguments?.getInt("seconds")
                val episodesCount = backStackEntry.arguments?.getInt("episodesCount")
                // EpisodeRouteArgs is positional, and its order differs from the reads above:
                // animeId, seconds, episode, episodesCount, title, translation, season.
                EpisodeRouteContent(
                    navController,
                    null,
                    settingsStore,
                    EpisodeRouteArgs(animeId, seconds, episode, episodesCount, title, translation, season),
                    viewModel
                )
            }
        }
    }
}
