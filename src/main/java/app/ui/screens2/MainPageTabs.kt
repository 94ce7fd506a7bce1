/*
 * Shows every feed section in a tab row above one grid. The selected index picks both the
 * section's state flow and its loader, so switching tabs swaps the data shown and fetches the
 * first page when that section holds no loaded list yet. The grid appends a loading cell whose
 * effect asks for the next page while the list length is a whole number of pages. Success, error
 * and loading each get their own view.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import anime.models.GetAnimeInfo
import app.api.HandleResponse.HandleUiState
import app.ui.screens.PageStates
import app.ui.screens.LibraryFolderList
import app.ui8.animeCard
import app.viewmodel.AnimeDetailsViewModel
import kotlinx.coroutines.flow.StateFlow

/** The feed sections by their titles, the "see all" page's tabs. */
val mainPageTabs = listOf("Смотрят сейчас", "Онгоинги", "Анонсы", "Лучшее", "Доступно в 4К!", "Фильмы", "Популярные OVA")

/**
 * "See all" for the feed sections: one tab per section, opened on [selectedMenuId]; each tab is a
 * grid that loads the section's next page of 15 when scrolled to its end.
 */
@Composable
fun MainPageTabs(navigator: NavHostController, viewModel: AnimeDetailsViewModel, selectedMenuId: String) {
    // An id that is not among the titles gives indexOf -1, which is raised to the first tab.
    val selected = remember { mutableIntStateOf(mainPageTabs.indexOf(selectedMenuId).coerceAtLeast(0)) }
    // Kept in the same order as mainPageTabs and the loader below, so one index picks both.
    val flows: List<StateFlow<HandleUiState<*>>> = listOf(
        viewModel.episodesFlow, viewModel.friendsFlow, viewModel.watchFlow, viewModel.profileFlow,
        viewModel.commentsFlow, viewModel.favoritesFlow, viewModel.historyFlow
    )
    // Collects only the selected tab's flow; a new index recomposes with the other flow.
    val state = flows[selected.intValue].collectAsState()
    // Every loader but the ongoing one takes the page size first.
    val loadPage: suspend (Int) -> Unit = { page ->
        when (selected.intValue) {
            // The first tab ignores the page and refreshes everything.
            0 -> viewModel.refreshAll()
            1 -> viewModel.fetchOngoingsAnime(page, 15)
            2 -> viewModel.fetchAnonsAnime(15, page)
            3 -> viewModel.refreshAnimeInfo(15, page)
            4 -> viewModel.loadWatchStatus(15, page)
            5 -> viewModel.loadProfile(15, page)
            else -> viewModel.loadFavorites(15, page)
        }
    }
    // On each tab switch, the first page loads only when that tab's state is not yet success, so a
    // tab visited before keeps its list without a refetch.
    LaunchedEffect(selected.intValue) {
        if (state.value !is HandleUiState.Success<*>) loadPage(0)
    }
    // The top bar title follows the selected tab.
    Scaffold(topBar = { LibraryFolderList.TitleText(navigator, Modifier, mainPageTabs[selected.intValue]) }) { padding ->
        Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface).padding(top = padding.calculateTopPadding())) {
            // Tapping a tab only changes the index; the flow, the loader and the effect above all
            // follow from it.
            PrimaryScrollableTabRow(selected.intValue, edgePadding = 0.dp, divider = {}) {
                mainPageTabs.forEachIndexed { index, title ->
                    Tab(selected.intValue == index, { selected.intValue = index }, text = { Text(title) })
                }
            }
            when (val value = state.value) {
                is HandleUiState.Success<*> -> {
                    // The success data is taken as a list of anime info without a check.
                    val items = value.data as List<GetAnimeInfo>
                    LazyVerticalGrid(GridCells.Adaptive(140.dp), Modifier.fillMaxSize(), contentPadding = PaddingValues(10.dp)) {
                        items(items) { animeCard(navigator, false, it) }
                        // The last cell asks for the next page; the popular list has only one.
                        if (selected.intValue != 0 && items.isNotEmpty() && items.size % 15 == 0) {
                            // The loader cell is added only when the list is a whole number of
                            // pages. With 30 items it asks for page 2; with 37 the last page came
                            // short, so no cell is shown.
                            item {
                                // Keyed on the list size, so each growth asks once and recomposing
                                // the same cell does not repeat the request.
                                LaunchedEffect(items.size) { loadPage(items.size / 15) }
                                Box(Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
                                    CircularProgressIndicator(Modifier.size(30.dp))
                                }
                            }
                        }
                    }
                }
                is HandleUiState.Error -> PageStates.errorScreen(Modifier.fillMaxSize(), value.onRetry, value.message)
                else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Anything that is neither success nor error, such as loading, shows the
                    // centred spinner.
                    CircularProgressIndicator(Modifier.size(35.dp))
                }
            }
        }
    }
}
