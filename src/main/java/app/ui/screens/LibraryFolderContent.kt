/*
 * Draws the library's watch history, with a row and a menu for each entry. LibraryFolderContent
 * collects the history and busy states from the library view model and runs an initial check once.
 * As the list scrolls, it feeds the last visible row index to PingCollector. Pull-to-refresh
 * clears the history and asks for page 0. Each loaded entry is matched to its anime from the same
 * response and drawn as a HistoryContent row: a tap on the row starts playback, and its overflow
 * button opens LibraryExpandableSection.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import anime.models.GetAnimeInfo
import api.models.episodes.GetEpisodesSavesHistoryObj
import app.ui.content4.NullCheckCollector
import app.ui.content4.PingCollector
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.ClearHistoryContinuation
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch
import ui.library.LibraryFolder
import ui.menu.MenuItemsContent
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState

/**
 * The history page of the library: the watched episodes, newest first, ten at a time as the list
 * is scrolled; pulling down clears it and loads it again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LibraryFolderContent(
    contentModifier: Modifier,
    pagerState: NavHostController,
    folders: List<LibraryFolder>,
    title: String,
    listState: NavHostController,
    actions: LibraryViewModel,
    itemState: AuthSource,
    onItemAction: MainViewModel,
    folderState: AnimeFoldersViewModel,
) {
    val historyState = actions.historyState.collectAsState()
    val busyState = actions.busyState.collectAsState()
    val lazyListState = rememberLazyListState()
    val isRefreshing = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // Runs once when the page enters composition, with the view model and the current history
        // state.
        NullCheckCollector(actions, historyState)()
    }
    LaunchedEffect(lazyListState) {
        // snapshotFlow emits the index of the last visible row only when it changes, or null when
        // no row is laid out. PingCollector receives each value together with both states.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { PingCollector(actions, historyState, busyState)(it) }
    }
    LaunchedEffect(busyState.value) {
        // Any busy state other than EmptyValue, an error included, turns the pull indicator off; a
        // change back to EmptyValue leaves it as it is.
        if (busyState.value !is EmptyValue) isRefreshing.value = false
    }
    // On refresh, the clearing coroutine is only launched; loadHistoryPage(0) is called right
    // after it, without waiting for the clearing to finish.
    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = {
            isRefreshing.value = true
            actions.viewModelScope.launch { ClearHistoryContinuation(actions)(this) }
            actions.loadHistoryPage(0)
        },
        modifier = contentModifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        val history = historyState.value
        // Until history exists, an ErrorState busy value shows the error screen with its retry
        // action, and every other busy value shows the spinner.
        if (history == null) {
            val busy = busyState.value
            if (busy is ErrorState) PageStates.errorScreen(Modifier, busy.onRetry, busy.message)
            else HistoryLoadingIndicator()
        } else {
            LazyColumn(Modifier.fillMaxSize(), state = lazyListState, verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Rows are matched to their anime by the episode's anime_id. An entry whose
                // episode is null, or whose anime is not in history.anime, draws nothing but still
                // counts in history.history.size.
                items(history.history) { item ->
                    val anime = history.anime.firstOrNull { it.id == item.episode?.anime_id }
                    if (anime != null) {
                        HistoryContent(pagerState, listState, actions, item, anime, title, itemState, folderState, onItemAction)
                    }
                }
                // A loading footer is shown while more entries remain to be fetched.
                if (busyState.value is EmptyValue && history.history.size < history.count) {
                    // With count 25, 20 entries loaded and busyState EmptyValue, the footer shows.
                    // Once all 25 are loaded, or while busy, it does not.
                    item { Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { HistoryLoadingIndicator() } }
                }
                // A 20dp spacer always ends the list, below the footer when the footer shows.
                item { Spacer(Modifier.height(20.dp)) }
            }
        }
    }
}

/** One watched episode: its picture and progress, the anime and episode, and its menu; a tap resumes it. */
@Composable
fun HistoryContent(
    navController: NavHostController,
    mainGraphsNavController: NavHostController,
    libraryPageViewModel: LibraryViewModel,
    item: GetEpisodesSavesHistoryObj,
    animeInfo: GetAnimeInfo,
    title: String,
    settingsPageViewModel: AuthSource,
    offlinePageViewModel: AnimeFoldersViewModel,
    authUserViewModel: MainViewModel,
) {
    // expanded is the open state of this entry's menu. The button sets it to true, and the menu's
    // callback writes back each new value.
    val expanded = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The library view model's actual-domain flow names the host of the web players.
    val host = libraryPageViewModel.sortOrder.collectAsState()
    // A tap resumes the episode in the player the settings choose.
    val play = rememberEpisodePlayer(animeInfo, item, mainGraphsNavController, scope, host.value, offlinePageViewModel, authUserViewModel)
    // clickable comes before padding, so the 20dp side padding is part of the tap area.
    Row(
        Modifier.fillMaxWidth().clickable { play() }.padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 130 by 75dp thumbnail is clipped to 10dp corners, and the image takes whatever
        // height the 3dp progress bar leaves.
        Column(Modifier.size(130.dp, 75.dp).clip(RoundedCornerShape(10.dp))) {
            // The episode's own picture is used when present; otherwise the anime poster is shown.
            AsyncImage(
                model = item.episode?.picture ?: animeInfo.poster,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentScale = ContentScale.Crop,
            )
            // A missing or zero duration draws an empty bar instead of dividing by zero. For
            // example, time 600 of duration 1440 gives about 0.42.
            val duration = item.duration ?: 0
            LinearProgressIndicator(
                progress = { if (duration > 0) (item.time ?: 0).toFloat() / duration else 0f },
                modifier = Modifier.fillMaxWidth().height(3.dp),
                drawStopIndicator = {},
            )
        }
        // A missing Russian title shows the fallback text, and a missing episode shows season 0
        // and episode 0.
        episodeDetails(
            Modifier.weight(1f), animeInfo.titles?.russian ?: "Без названия", item.translation,
            item.episode?.number ?: 0, item.episode?.season ?: 0
        )
        Box {
            IconButton(onClick = { expanded.value = true }) {
                Icon(Icons.Default.MoreVert, contentDescription = "Меню", tint = MaterialTheme.colorScheme.onSurface)
            }
            // The menu gets the anime's id and the entry's episode_id, and is anchored to the Box
            // it shares with the button.
            LibraryExpandableSection(
                Modifier, navController, libraryPageViewModel, animeInfo.id, item.episode_id, expanded.value
            ) { expanded.value = it }
        }
    }
}

/** The history entry's menu: "Подробнее" opens the anime, "Удалить" removes the entry. */
@Composable
fun LibraryExpandableSection(
    modifier: Modifier,
    navController: NavHostController,
    libraryPageViewModel: LibraryViewModel,
    animeId: Long,
    index: Int,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
) {
    // Dismissing the menu reports false to the caller, which owns the expanded flag.
    DropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) {
        // MenuItemsContent builds the menu rows and is applied to this menu's column scope.
        MenuItemsContent(modifier, navController, libraryPageViewModel, animeId, index)(this)
    }
}

/**
 * One spinner style serves both the first load and the footer of the history list.
 */
@Composable
private fun HistoryLoadingIndicator() {
    CircularProgressIndicator(
        modifier = Modifier.size(35.dp).padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        strokeWidth = 4.dp,
        trackColor = MaterialTheme.colorScheme.surfaceVariant,
        strokeCap = StrokeCap.Round,
    )
}
