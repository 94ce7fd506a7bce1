/*
 * Registers every top-level destination of the app's navigation host when called with a
 * NavGraphBuilder, so the class itself can be passed wherever a graph-building lambda is expected.
 * The view models held in its properties are handed on to the content objects that render each
 * destination, along with the same NavHostController. Routes with arguments declare each
 * placeholder as a typed navArgument, and the content lambdas read those values from the back
 * stack entry.
 */
package app.anime.detail2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import app.auth.AuthContentLambda
import app.navigation.ArgsRouteContent
import app.navigation.EpisodeItemContent
import app.navigation.MainAppNavSetup
import app.navigation.TvLoginNavSetup
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthRepository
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

/**
 * The root NavHost graph: the nested auth graph, the main app graph and the full-screen routes
 * (players, watch together, TV login) over the activity's view models.
 */
class RootNavContent(
    val navController: NavHostController,
    val authViewModel: AuthRepository,
    val authUserViewModel: MainViewModel,
    val settingsViewModel: AuthSource,
    val pageState: UserReportsViewModel,
    val animeRepository: PlayerViewModel2,
    val playerState: AuthViewModel,
    val hubState: AnimeDetailsViewModel,
    val downloadState: LibraryViewModel,
    val loadingFlag: AnimeFoldersViewModel,
    val episodeState: DownloadViewModel,
    val navState: FriendsViewModel,
    val feedState: EditPageViewModel,
    val sessionState: EpisodesViewModel,
) : (NavGraphBuilder) -> Unit {

    /**
     * Each call adds all seven destinations to the given builder and returns nothing; the
     * registrations on the builder are its only effect.
     */
    override fun invoke(builder: NavGraphBuilder) {
                val controller = navController
                // One AuthContentLambda is built per call and then run with the nested graph's
                // builder as receiver, so the auth pages are registered inside that graph.
                val authContent = AuthContentLambda(controller, authViewModel, authUserViewModel, settingsViewModel)
                // The auth pages are built as a nested graph with "AuthPage" as start destination
                // and "AuthNavGraph" as its route, using the outer builder's provider so the same
                // navigators are shared.
                // The nested auth graph is added before the other destinations, ahead of the main
                // app graph.
                builder.navigation(startDestination = "AuthPage", route = "AuthNavGraph") { authContent.invoke(this) }
                // The view models are passed by position, so this order must match
                // MainAppNavSetup's constructor, which takes settingsViewModel first and the
                // controller second.
                val mainAppNavSetup = MainAppNavSetup(
                    settingsViewModel,
                    controller,
                    pageState,
                    animeRepository,
                    authUserViewModel,
                    playerState,
                    hubState,
                    downloadState,
                    loadingFlag,
                    episodeState,
                    navState,
                    feedState,
                    sessionState
                )
                // This is a plain composable destination, not a nested graph; the content receives
                // the composable scope (this) and the back stack entry (it).
                builder.composable("mainAppNavGraph") { mainAppNavSetup(this, it) }

                // The three NavType instances are shared: Long for ids, String for text, Int for
                // counts and positions.
                val idType = NavType.LongType
                val textType = NavType.StringType
                val numberType = NavType.IntType
                // Argument names must match the braces in the route exactly; a Long-typed animeId
                // means a non-numeric segment will not match this route.
                val animeIdArg = navArgument("animeId") { type = idType }
                val translationArg = navArgument("translation") { type = textType }
                val episodeArg = navArgument("episode") { type = numberType }
                val seasonArg = navArgument("season") { type = numberType }
                val secondsArg = navArgument("seconds") { type = numberType }
                val animeTitleArg = navArgument("animeTitle") { type = textType }
                val episodesCountArg = navArgument("episodesCount") { type = numberType }
                val mainAnimePlayerArgs = listOf(animeIdArg, translationArg, episodeArg, seasonArg, secondsArg, animeTitleArg, episodesCountArg)
                val mainAnimePlayerContent = EpisodeItemContent(controller, settingsViewModel, authUserViewModel, 4)
                // Navigating to "MainAnimePlayerPage/12/dub/3/1/90/Name/24" gives animeId 12L,
                // translation "dub", episode 3, season 1, seconds 90, animeTitle "Name" and
                // episodesCount 24.
                builder.composable(
                    "MainAnimePlayerPage/{animeId}/{translation}/{episode}/{season}/{seconds}/{animeTitle}/{episodesCount}",
                    mainAnimePlayerArgs,
                ) { mainAnimePlayerContent(this, it) }

                // SyraRelPage declares its own animeId argument, with the same type as the
                // player route, because argument lists are per destination.
                val jointAnimeIdArg = navArgument("animeId") { type = idType }
                val syraRelArgs = listOf(jointAnimeIdArg, navArgument("hubId") { type = textType })
                // This uses EpisodeItemContent's three-argument constructor, with
                // authUserViewModel first, instead of the four-argument form used for the player.
                val syraRelContent = EpisodeItemContent(authUserViewModel, controller, settingsViewModel)
                builder.composable("SyraRelPage/{animeId}/{hubId}", syraRelArgs) { syraRelContent(this, it) }

                // The whole URL fills the single {url} segment, so callers must encode any slashes
                // in it, or the route will not match.
                builder.composable("WebPlayer/{url}", listOf(navArgument("url") { type = textType })) { ArgsRouteContent.WEB_ARGS(this, it) }

                // The offline player declares its own copies of three player arguments, without
                // season, seconds, title or count.
                val offlineAnimeIdArg = navArgument("animeId") { type = idType }
                val offlineTranslationArg = navArgument("translation") { type = textType }
                val offlineEpisodeArg = navArgument("episode") { type = numberType }
                builder.composable(
                    "OfflinePlayer/{animeId}/{translation}/{episode}",
                    listOf(offlineAnimeIdArg, offlineTranslationArg, offlineEpisodeArg),
                ) { ArgsRouteContent.PLAYER_ARGS(this, it) }

                // TvLoginPage takes no arguments, and its content gets only the controller.
                val tvLoginContent = TvLoginNavSetup(controller)
                builder.composable("TvLoginPage") { tvLoginContent(this, it) }
    }
}
