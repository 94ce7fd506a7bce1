/*
 * Backs both the main page and the news page with one class. Each public constructor fixes the
 * kind and maps its view models into shared slots typed as ViewModel; invoke casts them back when
 * it draws the page. The hard casts hold because each constructor types those arguments. Only the
 * slots that accept any ViewModel use safe casts, and they fall back to a Hilt view model when the
 * held object is of another type.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.screens.NewsScreen
import app.ui.screens.ShowMainPage
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.EpisodesViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel2
import app.viewmodel.UserReportsViewModel

/**
 * The two bottom-bar pages under the search header; the constructor used picks the page: kind 0
 * the main page, kind 1 the news page. The search view model's slot (and the news page's offline
 * one) may hold another view model, and the page then takes its own.
 */
class HubRouteContent private constructor(
    val kind: Int,
    val navController: NavHostController,
    val rootNavController: NavHostController,
    val first: ViewModel,
    val viewModel: MainViewModel,
    val pageViewModel: ViewModel,
    val settingsStore: AuthSource,
    val searchViewModel: ViewModel,
    val last: ViewModel,
) {
    /**
     * Main page, kind 0. The app view model goes to first, the details view model to the page
     * slot, and the library store to last.
     */
    constructor(
        navController: NavHostController,
        rootNavController: NavHostController,
        appViewModel: UserReportsViewModel,
        viewModel: MainViewModel,
        mainPageViewModel: AnimeDetailsViewModel,
        settingsStore: AuthSource,
        searchPageViewModel: ViewModel,
        libraryStore: LibraryViewModel,
    ) : this(0, navController, rootNavController, appViewModel, viewModel, mainPageViewModel, settingsStore, searchPageViewModel, libraryStore)

    /**
     * News page, kind 1. The anime page view model goes to first, and the offline view model, of
     * any type, goes to last. The fifth parameter's type, AnimeDetailsViewModel here versus
     * EpisodesViewModel, keeps the two overloads apart.
     */
    constructor(
        navController: NavHostController,
        rootNavController: NavHostController,
        searchPageViewModel: ViewModel,
        viewModel: MainViewModel,
        newsPageViewModel: EpisodesViewModel,
        settingsStore: AuthSource,
        animePageViewModel: AuthViewModel,
        offlinePageViewModel: ViewModel,
    ) : this(1, navController, rootNavController, animePageViewModel, viewModel, newsPageViewModel, settingsStore, searchPageViewModel, offlinePageViewModel)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // hiltViewModel() takes the current back stack entry as its owner. A fallback view model
        // therefore belongs to this destination and is kept while the entry stays on the stack.
        when (kind) {
            0 -> ShowMainPage(
                navController, rootNavController, first as UserReportsViewModel, viewModel, pageViewModel as AnimeDetailsViewModel,
                settingsStore, searchViewModel as? PlayerViewModel2 ?: hiltViewModel(), last as LibraryViewModel
            )
            else -> NewsScreen(
                navController, rootNavController, searchViewModel as? PlayerViewModel2 ?: hiltViewModel(), viewModel,
                pageViewModel as EpisodesViewModel, settingsStore, first as AuthViewModel, last as? AnimeFoldersViewModel ?: hiltViewModel()
            )
        }
    }
}
