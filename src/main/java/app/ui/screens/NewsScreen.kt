package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import api.models.episodes.GetEpisodesSavesHistoryDb
import app.api.HandleResponse.HandleUiState
import app.ui.content2.conditionalRetryCoroutine
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.EpisodesViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel2
import app.viewmodel.RecentEpisodeReleasedWithPoster
import coil3.compose.AsyncImage

/**
 * The news page under the search header: "Продолжить просмотр" (the episodes left unfinished) and
 * the first page of the newly released episodes, which opens "Новые эпизоды".
 */
@Composable
fun NewsScreen(
    navController: NavHostController,
    mainGraphsNavController: NavHostController,
    searchPageViewModel: PlayerViewModel2,
    authUserViewModel: MainViewModel,
    newsPageViewModel: EpisodesViewModel,
    settingsPageViewModel: AuthSource,
    animePageViewModel: AuthViewModel,
    offlinePageViewModel: AnimeFoldersViewModel,
) {
    val token = authUserViewModel.token.collectAsState()
    val saves = newsPageViewModel.savesState.collectAsState()
    val episodes = newsPageViewModel.episodesState.collectAsState()
    val domain = animePageViewModel.settings.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(token.value) {
        if (token.value != "") newsPageViewModel.fetchSavesEpisodes(token.value)
    }
    LaunchedEffect(Unit) { conditionalRetryCoroutine(newsPageViewModel, episodes) }
    Scaffold(topBar = { HeaderBar(navController, mainGraphsNavController, authUserViewModel, searchPageViewModel) }) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
            contentPadding = PaddingValues(top = padding.calculateTopPadding() + 10.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            if (token.value != "") {
                item { SectionTitle("Продолжить просмотр", "Досмотрите начатые эпизоды") {} }
                when (val state = saves.value) {
                    is HandleUiState.Success<*> -> {
                        val items = (state.data as List<GetEpisodesSavesHistoryDb>).filter { it.history != null && it.anime != null }
                        if (items.isEmpty()) {
                            // An empty history shows a hint instead of the card.
                            item {
                                Text(
                                    "Посмотрите эпизод аниме в основном или веб-плеере",
                                    Modifier.padding(horizontal = 20.dp),
                                    color = MaterialTheme.colorScheme.outline, fontSize = 16.sp
                                )
                            }
                        }
                        items(items) { save ->
                            val history = save.history!!
                            val play = rememberEpisodePlayer(
                                save.anime!!, history, mainGraphsNavController, coroutineScope, domain.value, offlinePageViewModel, authUserViewModel
                            )
                            Row(
                                Modifier.fillMaxWidth().clickable(onClick = play).padding(horizontal = 20.dp, vertical = 5.dp),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                EpisodeThumbnail(history.episode?.picture ?: save.anime.poster, history.time ?: 0, history.duration ?: 0)
                                Column {
                                    Text(save.anime.titles?.russian ?: "Без названия", fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 2)
                                    Text("${history.episode?.number} эпизод", fontSize = 14.sp)
                                    Text(history.translation, color = MaterialTheme.colorScheme.outline, fontSize = 14.sp)
                                }
                            }
                        }
                    }
                    else -> item { StateBox(state) }
                }
            }
            item { SectionTitle("Новые эпизоды", "") { navController.navigate("RecentReleasedEpisodesPage") } }
            recentEpisodes(navController, episodes.value, 10)
        }
    }
}

/**
 * "Новые эпизоды": every newly released episode, page after page of ten as the list reaches its
 * end; an episode opens its anime.
 */
@Composable
fun EpisodesScreen(navigator: NavHostController, viewModel: EpisodesViewModel) {
    val episodes = viewModel.episodesState.collectAsState()
    LaunchedEffect(Unit) { conditionalRetryCoroutine(viewModel, episodes) }
    Scaffold(topBar = { LibraryFolderList.TitleText(navigator, Modifier, "Новые эпизоды") }) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
            contentPadding = PaddingValues(top = padding.calculateTopPadding(), bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            recentEpisodes(navigator, episodes.value, null) { page -> viewModel.loadEpisodes(page) }
        }
    }
}

/** The released episodes (at most [limit] of them); [loadPage] asks for the next page of ten at the end. */
fun LazyListScope.recentEpisodes(
    navController: NavHostController,
    state: HandleUiState<*>,
    limit: Int?,
    loadPage: (suspend (Int) -> Unit)? = null,
) {
    if (state !is HandleUiState.Success<*>) {
        item { StateBox(state) }
        return
    }
    val episodes = state.data as List<RecentEpisodeReleasedWithPoster>
    items(if (limit != null) episodes.take(limit) else episodes) { episode ->
        Row(
            Modifier.fillMaxWidth().clickable { navController.navigate("AnimePage/" + episode.anime_id) }
                .padding(horizontal = 20.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                episode.poster, "AnimeImage",
                Modifier.width(60.dp).height(90.dp).clip(RoundedCornerShape(10.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
                contentScale = ContentScale.Crop
            )
            Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(episode.animeName, fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 2, overflow = TextOverflow.Ellipsis)
                Text("${episode.number} эпизод", fontSize = 14.sp)
                val translations = episode.translations.orEmpty().joinToString { it.translation }
                if (translations != "") Text(translations, color = MaterialTheme.colorScheme.outline, fontSize = 12.sp, maxLines = 1)
            }
        }
    }
    if (loadPage != null && episodes.isNotEmpty() && episodes.size % 10 == 0) {
        item {
            LaunchedEffect(episodes.size) { loadPage(episodes.size / 10) }
            Box(Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.size(30.dp))
            }
        }
    }
}

/** A section's title and subtitle; a click on them opens the whole section. */
@Composable
fun SectionTitle(title: String, subtitle: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp)) {
        Text(title, color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        if (subtitle != "") Text(subtitle, color = MaterialTheme.colorScheme.outline, fontSize = 14.sp)
    }
}
