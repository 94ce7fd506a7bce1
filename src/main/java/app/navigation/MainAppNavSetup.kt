package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.nav.BottomBar
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.DownloadViewModel
import app.viewmodel.EditPageViewModel
import app.viewmodel.EpisodesViewModel
import app.viewmodel.FriendsViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel2
import app.viewmodel.UserReportsViewModel
import app.viewmodel.UserViewModel

/**
 * The "mainAppNavGraph" destination of the root graph: the bottom bar over an inner NavHost whose
 * pages (AppNavHost) start at MainPage; the player and other full-screen routes stay on
 * rootNavController.
 */
class MainAppNavSetup(
    val settingsViewModel: AuthSource,
    val rootNavController: NavHostController,
    val themeState: UserReportsViewModel,
    val animeRepository: PlayerViewModel2,
    val viewModel: MainViewModel,
    val playerState: AuthViewModel,
    val userRepository: AnimeDetailsViewModel,
    val libraryStore: LibraryViewModel,
    val profileStore: AnimeFoldersViewModel,
    val friendsStore: DownloadViewModel,
    val showcaseStore: FriendsViewModel,
    val editProfileStore: EditPageViewModel,
    val newsStore: EpisodesViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val navController = rememberNavController()
        // The emoji-pack page's view model belongs to this graph's entry.
        val amNyamStore = hiltViewModel<UserViewModel>()
        val loading = viewModel.loading.collectAsState()
        Scaffold(
            bottomBar = {
                // The bar with a progress line under it while the main view model loads.
                Column(
                    Modifier.fillMaxWidth().animateContentSize().background(MaterialTheme.colorScheme.surfaceContainer),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    BottomBar(navController, MaterialTheme.colorScheme.surfaceContainer)
                    if (loading.value) {
                        LinearProgressIndicator(Modifier.padding(top = 5.dp))
                    }
                }
            },
        ) { padding ->
            NavHost(navController, "MainPage", Modifier.padding(padding)) {
                AppNavHost(
                    navController, rootNavController, themeState, viewModel, userRepository, settingsViewModel,
                    animeRepository, libraryStore, playerState, profileStore, friendsStore, showcaseStore,
                    editProfileStore, newsStore, amNyamStore,
                ).invoke(this)
            }
        }
    }
}
