/*
 * Registers every screen of the app's navigation graph. When invoked on a NavGraphBuilder, it
 * builds one content object per screen from the view models passed to the constructor. It then
 * adds a composable destination whose route string and typed arguments every navigate call must
 * match exactly. Each destination lambda hands its AnimatedContentScope and NavBackStackEntry to
 * that object's invoke, which reads the arguments and draws the screen. Several content classes
 * serve many routes and are told apart by an integer and by which overload the argument types
 * select, so arguments here line up by type rather than by parameter name.
 */
package app.navigation

import android.content.Intent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.ui.compose2.ScreenContentLambdas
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
 * Центральный граф навигации приложения.
 * Все экраны зарегистрированы здесь.
 */
class AppNavHost(
    val navController: NavHostController,
    val rootNavController: NavHostController,
    val themeState: UserReportsViewModel,
    val viewModel: MainViewModel,
    val userRepository: AnimeDetailsViewModel,
    val settingsStore: AuthSource,
    val animeRepository: PlayerViewModel2,
    val libraryStore: LibraryViewModel,
    val playerState: AuthViewModel,
    val profileStore: AnimeFoldersViewModel,
    val friendsStore: DownloadViewModel,
    val showcaseStore: FriendsViewModel,
    val editProfileStore: EditPageViewModel,
    val newsStore: EpisodesViewModel,
    val amNyamStore: UserViewModel
) : (NavGraphBuilder) -> Unit {
    /**
     * Overriding the function type's invoke lets an AppNavHost be passed wherever a
     * NavGraphBuilder.() -> Unit graph builder is taken. Each call builds fresh content objects
     * and registers all routes again.
     */
    override operator fun invoke(navGraphBuilder: NavGraphBuilder) {

        // ── Main ──
        val mainPage = HubRouteContent(navController, rootNavController, themeState, viewModel, userRepository, settingsStore, animeRepository, libraryStore)
        // The content object is created once while the graph is built and captured by the lambda.
        // On composition the lambda passes the AnimatedContentScope receiver (this) and the back
        // stack entry (it) to the object's invoke.
        navGraphBuilder.composable(route = "MainPage") { mainPage(this, it) }
        val allAnimePage = ScreenContentLambdas(5, navController, userRepository)
        // The {type} segment is declared as a string, so navigating to PageOfAllAnime/abc stores
        // "abc" under "type" in the entry's arguments.
        navGraphBuilder.composable(
            route = "PageOfAllAnime/{type}",
            arguments = listOf(navArgument("type") { type = NavType.StringType })
        ) { allAnimePage(this, it) }

        // ── Anime ──
        val animePage = DetailPageContent(navController, rootNavController, playerState, viewModel, libraryStore, settingsStore, profileStore)
        // The preceding DetailPageContent call passes an AuthViewModel third, which selects the
        // constructor that fixes pageKind 1, the anime page. Navigating to AnimePage/42 stores 42L
        // under "id", which that class reads with getLong. The deep link lets a VIEW intent whose
        // URI fits the pattern open this same destination, with id taken from the URI.
        navGraphBuilder.composable(
            route = "AnimePage/{id}",
            arguments = listOf(navArgument("id") { type = NavType.LongType }),
            deepLinks = listOf(navDeepLink { uriPattern = "https://app.example/anime/{id}"; action = Intent.ACTION_VIEW })
        ) { animePage(this, it) }

        // MoreAboutAnimeContent is built twice with the same playerState, differing only in the
        // integer 0 or 1, one instance per route.
        val moreAboutAnimePage = MoreAboutAnimeContent(navController, playerState, 0)
        navGraphBuilder.composable(route = "MoreAboutAnimePage") { moreAboutAnimePage(this, it) }
        val chooseTranslationPage = MoreAboutAnimeContent(navController, playerState, 1)
        navGraphBuilder.composable(route = "ChooseTranslationPage") { chooseTranslationPage(this, it) }
        // RouteContent is built for six routes, each with its own pair of stores and a distinct
        // integer from 2 to 7. Keep each integer with its route when moving or adding
        // registrations.
        val animeCommentsPage = RouteContent(navController, playerState, viewModel, 2)
        // Both segments are required. Here id is typed Long, while ResponseOnCommentPage declares
        // its id as a String, so the same key holds different types on the two routes.
        navGraphBuilder.composable(
            route = "AnimeCommentsPage/{id}/{animeName}",
            arguments = listOf(navArgument("id") { type = NavType.LongType }, navArgument("animeName") { type = NavType.StringType })
        ) { animeCommentsPage(this, it) }
        val responseOnCommentPage = CommentRouteContent(1, viewModel, navController)
        // All three segments are strings: ResponseOnCommentPage/5/17/Name yields id "5", commentId
        // "17" and animeName "Name".
        navGraphBuilder.composable(
            route = "ResponseOnCommentPage/{id}/{commentId}/{animeName}",
            arguments = listOf(navArgument("id") { type = NavType.StringType }, navArgument("commentId") { type = NavType.StringType }, navArgument("animeName") { type = NavType.StringType })
        ) { responseOnCommentPage(this, it) }

        // ── User ──
        val userPage = RouteContent(navController, friendsStore, viewModel, 3)
        // UserPage needs id and userName as string path segments.
        navGraphBuilder.composable(
            route = "UserPage/{id}/{userName}",
            arguments = listOf(navArgument("id") { type = NavType.StringType }, navArgument("userName") { type = NavType.StringType })
        ) { userPage(this, it) }
        val profileUserPage = ProfileUserContent(navController, viewModel, showcaseStore)
        navGraphBuilder.composable(route = "ProfileUserPage") { profileUserPage(this, it) }
        val subPage = RouteContent(navController, viewModel, themeState, 4)
        navGraphBuilder.composable(route = "SubPage") { subPage(this, it) }
        val profileLevelPage = CommentRouteContent(2, viewModel, navController)
        navGraphBuilder.composable(route = "ProfileLevelPage") { profileLevelPage(this, it) }
        val editProfileUserPage = RouteContent(navController, viewModel, editProfileStore, 5)
        navGraphBuilder.composable(route = "EditProfileUserPage") { editProfileUserPage(this, it) }
        // The arguments come in a different order than for ProfileUserPage, which selects another
        // ProfileUserContent overload. Restoring that order would make this route build the same
        // content as ProfileUserPage.
        val editShowcasesPage = ProfileUserContent(viewModel, navController, showcaseStore)
        navGraphBuilder.composable(route = "EditShowcasesPage") { editShowcasesPage(this, it) }
        val selectPageContent = HubItemContent(navController, rootNavController, viewModel, libraryStore)
        navGraphBuilder.composable(route = "SelectPageContent") { selectPageContent(this, it) }

        // ── Settings ──
        val settingsPage = EpisodeItemContent(navController, settingsStore, viewModel, 0)
        // EpisodeItemContent kind 0 shows SettingsTabScreen, kind 1 SettingsScreen and kind 2
        // GeneralSettingsScreen, all fed the same settingsStore and viewModel.
        navGraphBuilder.composable(route = "SettingsPage") { settingsPage(this, it) }
        val settingsPlayPage = EpisodeItemContent(navController, settingsStore, viewModel, 1)
        navGraphBuilder.composable(route = "SettingsPlayPage") { settingsPlayPage(this, it) }
        val settingsViewPage = HubActionsContent(navController, settingsStore, 0)
        navGraphBuilder.composable(route = "SettingsViewPage") { settingsViewPage(this, it) }
        val settingsNotificationsPage = HubActionsContent(navController, settingsStore, 1)
        navGraphBuilder.composable(route = "SettingsNotificationsPage") { settingsNotificationsPage(this, it) }
        val settingsGeneralPage = EpisodeItemContent(navController, settingsStore, viewModel, 2)
        navGraphBuilder.composable(route = "SettingsGeneralPage") { settingsGeneralPage(this, it) }
        val settingsDataPage = RouteContent(navController, settingsStore, profileStore, 6)
        navGraphBuilder.composable(route = "SettingsDataPage") { settingsDataPage(this, it) }

        // ── Other ──
        val notificationsPage = CommentRouteContent(3, viewModel, navController)
        navGraphBuilder.composable(route = "NotificationsPage") { notificationsPage(this, it) }
        // These argument types select DetailPageContent's PlayerViewModel2 constructor:
        // libraryStore, a LibraryViewModel, fills contentState, and animeRepository fills
        // libraryStore. That gives pageKind 0 and LibraryScreen.
        val libraryPage = DetailPageContent(navController, rootNavController, libraryStore, viewModel, animeRepository, settingsStore, profileStore)
        navGraphBuilder.composable(route = "LibraryPage") { libraryPage(this, it) }
        // HubRouteContent is built here with a different set of stores than for MainPage, so
        // another constructor is picked.
        val newsPage = HubRouteContent(navController, rootNavController, animeRepository, viewModel, newsStore, settingsStore, playerState, profileStore)
        navGraphBuilder.composable(route = "NewsPage") { newsPage(this, it) }
        // OfflinePage receives rootNavController instead of navController, unlike the other
        // ScreenContentLambdas routes.
        val offlinePage = ScreenContentLambdas(3, rootNavController, profileStore)
        navGraphBuilder.composable(route = "OfflinePage") { offlinePage(this, it) }

        // ── Friends ──
        val friendsPage = FriendsContent(navController, friendsStore, 0)
        // The three FriendsContent instances share friendsStore and differ only in the integer 0,
        // 1 or 2.
        navGraphBuilder.composable(route = "FriendsPage") { friendsPage(this, it) }
        val friendsRequestsPage = FriendsContent(navController, friendsStore, 1)
        navGraphBuilder.composable(route = "FriendsRequestsPage") { friendsRequestsPage(this, it) }
        val sentFriendsRequestsPage = FriendsContent(navController, friendsStore, 2)
        // The route text is MyFriendsRequestsSendedPage, not the variable's name, and navigate
        // calls must use this exact string.
        navGraphBuilder.composable(route = "MyFriendsRequestsSendedPage") { sentFriendsRequestsPage(this, it) }

        // ── News ──
        val recentReleasedEpisodesPage = ScreenContentLambdas(4, navController, newsStore)
        navGraphBuilder.composable(route = "RecentReleasedEpisodesPage") { recentReleasedEpisodesPage(this, it) }
        // amNyamStore is a UserViewModel, paired with viewModel under RouteContent integer 7.
        val amNyamPage = RouteContent(navController, amNyamStore, viewModel, 7)
        navGraphBuilder.composable(route = "AmNyamPage") { amNyamPage(this, it) }
    }
}
