/*
 * Builds the app's root NavHost, starting from the given graph route, and fills it by running
 * RootNavContent on the graph builder. Every view model here is obtained with the activity as
 * owner, so all destinations share one instance of each with the activity. Others are read through
 * the activity's own properties. The argument order passed to RootNavContent must match its
 * parameter order, because several view models go in under names that differ from their types.
 */
package app.di

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.anime.detail2.RootNavContent
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthRepository
import app.viewmodel.AuthViewModel
import app.viewmodel.DownloadViewModel
import app.viewmodel.EditPageViewModel
import app.viewmodel.EpisodesViewModel
import app.viewmodel.FriendsViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.PlayerViewModel2
import app.viewmodel.UserReportsViewModel
import ru.brilador.ruanitype.MainActivity

/**
 * The root NavHost: its graph (the auth and main graphs and the root routes) comes from
 * RootNavContent, over the activity's view models and the activity-scoped others.
 */
@Composable
fun NavHostContent(graph: String, navController: NavHostController, activity: MainActivity) {
    // Local names do not match the types they hold; for example, searchViewModel is a
    // PlayerViewModel2. Only the position in the call below counts.
    val authViewModel = hiltViewModel<AuthRepository>(activity)
    val searchViewModel = hiltViewModel<PlayerViewModel2>(activity)
    val animeViewModel = hiltViewModel<AuthViewModel>(activity)
    val mainPageViewModel = hiltViewModel<AnimeDetailsViewModel>(activity)
    val libraryViewModel = hiltViewModel<LibraryViewModel>(activity)
    val offlineViewModel = hiltViewModel<AnimeFoldersViewModel>(activity)
    val friendsViewModel = hiltViewModel<DownloadViewModel>(activity)
    val showcasesViewModel = hiltViewModel<FriendsViewModel>(activity)
    val editProfileViewModel = hiltViewModel<EditPageViewModel>(activity)
    val newsViewModel = hiltViewModel<EpisodesViewModel>(activity)
    NavHost(navController, graph) {
        RootNavContent(
            navController, authViewModel, activity.mainViewModel.value, activity.authSource.value,
            activity.reportsViewModel.value, searchViewModel, animeViewModel, mainPageViewModel, libraryViewModel,
            offlineViewModel, friendsViewModel, showcasesViewModel, editProfileViewModel, newsViewModel,
        ).invoke(this)
    }
}
