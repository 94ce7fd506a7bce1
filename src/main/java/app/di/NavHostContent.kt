package app.di

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.anime.detail2.RootNavContent
import app.viewmodel.AnimeRepository
import app.viewmodel.AuthRepository
import app.viewmodel.DownloadState
import app.viewmodel.EpisodeState
import app.viewmodel.FeedState
import app.viewmodel.HubState
import app.viewmodel.LoadingFlag
import app.viewmodel.NavState
import app.viewmodel.PageState
import app.viewmodel.PlayerState
import app.viewmodel.SessionState
import ru.brilador.ruanitype.MainActivity

/**
 * The root NavHost: its graph (the auth and main graphs and the root routes) comes from
 * RootNavContent, over the activity's view models and the activity-scoped others.
 */
@Composable
fun NavHostContent(graph: String, navController: NavHostController, activity: MainActivity) {
    val authViewModel = hiltViewModel<AuthRepository>(activity)
    val pageState = hiltViewModel<PageState>(activity)
    val animeRepository = hiltViewModel<AnimeRepository>(activity)
    val playerState = hiltViewModel<PlayerState>(activity)
    val hubState = hiltViewModel<HubState>(activity)
    val downloadState = hiltViewModel<DownloadState>(activity)
    val loadingFlag = hiltViewModel<LoadingFlag>(activity)
    val episodeState = hiltViewModel<EpisodeState>(activity)
    val navState = hiltViewModel<NavState>(activity)
    val feedState = hiltViewModel<FeedState>(activity)
    val sessionState = hiltViewModel<SessionState>(activity)
    NavHost(navController, graph) {
        RootNavContent(
            navController, authViewModel, activity.mainViewModel.value, activity.authSource.value, pageState,
            animeRepository, playerState, hubState, downloadState, loadingFlag, episodeState, navState, feedState,
            sessionState,
        ).invoke(this)
    }
}
