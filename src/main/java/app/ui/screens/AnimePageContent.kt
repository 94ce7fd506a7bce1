/*
 * Builds the anime detail page. The caller runs two suspend steps: loadAnimePage fetches the
 * details when the shown state is for another id and checks the age rating, and onAnimeInfoChanged
 * starts each secondary load whose state is not yet a Success. AnimeTopBar and AnimePageContent
 * then draw from the view model's state flows: a header with the score spread, the action buttons,
 * and tabs filled from those flows. Each episode row builds a GetEpisodesSavesHistoryObj and
 * passes it to rememberEpisodePlayer, which owns the player-choice and quality dialogs and returns
 * the click action. AnimeRow and StateBox share the Success, loading and error display the tabs
 * use.
 */
package app.ui.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.anime.detail.PageNavigation
import app.syrarel.SyraRelButtonContent
import anime.models.AnimeRates
import anime.models.GetAnimeInfo
import api.models.episodes.AnimeEpisodes
import api.models.episodes.GetEpisodesSaves
import api.models.episodes.GetEpisodesSavesHistoryEpisode
import api.models.episodes.GetEpisodesSavesHistoryObj
import app.api.HandleResponse.HandleUiState
import app.download.ui.QualityDialog
import app.download.ui.ShowQualityDialog
import app.offline.OfflineAnimeEntity
import androidx.hilt.navigation.compose.hiltViewModel
import app.player6.EpisodePlayerClickHandler
import app.storage.SettingsStore
import app.storage.UserStore
import app.ui8.animeCard
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.FoldersViewModel
import app.viewmodel.LaunchCoroutine
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Loads the anime unless the view model already holds this one; a title rated 18+ or banned is
 * refused to a user under 18 with a toast.
 */
suspend fun loadAnimePage(
    activity: Activity,
    animeId: Long,
    animePageViewModel: AuthViewModel,
    userStore: UserStore,
    animeInfoState: State<HandleUiState<*>>,
) {
    // A state that is not a Success with GetAnimeInfo gives null, and a null id never equals
    // animeId, so the details are requested then too.
    var info = (animeInfoState.value as? HandleUiState.Success<*>)?.data as? GetAnimeInfo
    if (info?.id != animeId) animePageViewModel.loadAnimeDetails(animeId)
    // The details are read again from animeDetails. If they are not a Success at this point, the
    // function returns before the age check.
    info = (animePageViewModel.animeDetails.value as? HandleUiState.Success<*>)?.data as? GetAnimeInfo ?: return
    // ageFlow.first() suspends until the store emits once. A title is refused when its label is
    // "18+" or its banned field is not empty, and the stored age is below 18.
    if ((ScreenComposables.toAgeRatingLabel(info.rating) == "18+" || info.banned != "") && userStore.ageFlow.first() < 18) {
        // The toast uses the activity as its context and shows only briefly.
        Toast.makeText(activity, "Недоступно в данной версии приложения!", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Once the anime is loaded: its rates, translations, similar and related titles, each unless
 * already loaded (loading an anime clears them), so coming back keeps the chosen translation.
 */
suspend fun onAnimeInfoChanged(animePageViewModel: AuthViewModel, animeInfoState: State<HandleUiState<*>>) {
    // Nothing is requested unless the anime state is a Success holding GetAnimeInfo.
    val info = (animeInfoState.value as? HandleUiState.Success<*>)?.data as? GetAnimeInfo ?: return
    // Each load is gated on the state named in its own condition. A state that is already a
    // Success is kept on a rerun, and anything else, including an error, is requested again.
    if (animePageViewModel.hubState.value !is HandleUiState.Success<*>) LaunchCoroutine(animePageViewModel, info.id).run()
    if (animePageViewModel.userState.value !is HandleUiState.Success<*>) animePageViewModel.loadEpisodeProgress(info.id)
    if (animePageViewModel.foldersState.value !is HandleUiState.Success<*>) {
        // Similar entries become a list of id strings: toAnimeId 5 and 9 give ["5", "9"]. A null
        // list sends an empty one.
        animePageViewModel.loadSimilarAnime(info.similar.orEmpty().map { it.toAnimeId.toString() })
    }
    // This call is gated on similarAnimeState and sends the relations' to_anime_id values as
    // strings, using an empty list for null relations.
    if (animePageViewModel.similarAnimeState.value !is HandleUiState.Success<*>) {
        animePageViewModel.loadAnimeListEntries(info.relations.orEmpty().map { it.to_anime_id.toString() })
    }
}

/** Back, the title once the header has scrolled away, and the share link. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimeTopBar(
    navController: NavHostController,
    mainGraphsNavController: NavHostController,
    scrollState: LazyListState,
    animePageViewModel: AuthViewModel,
    state: HandleUiState.Success<*>,
    animeInfoState: State<HandleUiState<*>>,
    userData: State<HandleUiState<*>>,
) {
    // The caller passes the Success it already holds, so the info is read from it directly.
    val info = state.data as GetAnimeInfo
    val context = LocalContext.current
    val domain = animePageViewModel.settings.collectAsState()
    // derivedStateOf makes the bar recompose only when the flag flips, not on every scroll offset.
    // The flag is true once the header item at index 0 has scrolled fully out.
    val scrolled = remember { derivedStateOf { scrollState.firstVisibleItemIndex > 0 } }
    TopAppBar(
        title = {
            if (scrolled.value) Text(info.titles?.russian ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)
        },
        navigationIcon = {
            IconButton({ navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "back") }
        },
        actions = {
            IconButton({
                // A plain-text ACTION_SEND carrying only the link.
                val share = Intent().apply {
                    setAction(Intent.ACTION_SEND)
                    putExtra(Intent.EXTRA_TEXT, "https://" + domain.value + "/anime/" + info.id)
                    setType("text/plain")
                }
                // A null chooser title shows the system chooser without a caption.
                context.startActivity(Intent.createChooser(share, null))
            }) { Icon(Icons.Default.Share, "share") }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface)
    )
}

/**
 * The anime page below its top bar: the header, the actions (watch, rate, folders, comments), and
 * the tabs "Информация", "Эпизоды", "Похожее", "Связанное".
 */
@Composable
fun AnimePageContent(
    padding: PaddingValues,
    scrollState: LazyListState,
    barVisibility: Boolean,
    coroutineScope: CoroutineScope,
    animePageViewModel: AuthViewModel,
    animeId: Long,
    animeInfoState: State<HandleUiState<*>>,
    contentState: State<HandleUiState<*>>,
    authState: State<String>,
    sheetVisible: MutableState<Boolean>,
    fullScreen: MutableState<Boolean>,
    homeFolderViewModel: FoldersViewModel,
    libraryPageViewModel: LibraryViewModel,
    navController: NavHostController,
    mainGraphsNavController: NavHostController,
    settingsPageViewModel: AuthSource,
    offlinePageViewModel: AnimeFoldersViewModel,
    authUserViewModel: MainViewModel,
    snackbarHostState: SnackbarHostState,
    dialogVisible: MutableState<Boolean>,
) {
    // Precondition: animeInfoState must hold a Success with GetAnimeInfo, because this cast is not
    // a safe one.
    val info = (animeInfoState.value as HandleUiState.Success<*>).data as GetAnimeInfo
    val context = LocalContext.current
    val translations = animePageViewModel.user.collectAsState()
    // The local names differ from the view-model properties: saves come from reactions, similar
    // from folders, related from similarAnime, rates from hub and the user's own rate from
    // showcase.
    val saves = animePageViewModel.reactions.collectAsState()
    val similar = animePageViewModel.folders.collectAsState()
    val related = animePageViewModel.similarAnime.collectAsState()
    val rates = animePageViewModel.hub.collectAsState()
    val myRate = animePageViewModel.showcase.collectAsState()
    // A null titles object or a null title becomes "Без названия", and that name is what the
    // comments route carries.
    val title = info.titles?.russian ?: "Без названия"
    // The episodes tab is left out for an announced title.
    val tabs = if (info.status == "anons") listOf("Информация", "Похожее", "Связанное")
    else listOf("Информация", "Эпизоды", "Похожее", "Связанное")
    // Saveable, so the selected tab survives configuration changes. The index is a position, so 1
    // means "Эпизоды" normally but "Похожее" for an announced title.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    // Keyed on the auth value and the id, so it reruns after signing in or on another anime. An
    // empty auth value skips both loads.
    LaunchedEffect(authState.value, animeId) {
        if (authState.value != "") {
            animePageViewModel.loadVideoSource(authState.value, animeId)
            animePageViewModel.fetchEpisodesSaves(authState.value, animeId)
        }
    }
    // The sheet's trailing lambda clears the flag, which removes it from composition.
    if (dialogVisible.value) {
        RateSheet(info, animePageViewModel, authState.value, myRate, snackbarHostState, navController) { dialogVisible.value = false }
    }
    // The same pattern as the rate sheet: the dialog exists while the flag is true and its close
    // lambda clears it.
    if (sheetVisible.value) {
        showLibraryDialog(animeId, homeFolderViewModel, libraryPageViewModel) { sheetVisible.value = false }
    }
    // Only the Scaffold's top padding is used; the bottom is a fixed 30 dp, and items are spaced
    // 15 dp apart.
    LazyColumn(
        Modifier.background(MaterialTheme.colorScheme.surface),
        state = scrollState,
        contentPadding = PaddingValues(top = padding.calculateTopPadding(), bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        item { AnimeHeader(info, rates.value) }
        item {
            FlowRow(
                Modifier.padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A rate that is missing, not an Int, or not loaded counts as 0, and 0 shows
                // "Оценить".
                val rate = (myRate.value as? HandleUiState.Success<*>)?.data as? Int ?: 0
                // With an empty auth value, both the rate and folder buttons go to
                // SelectPageContent instead of opening their dialog.
                Button({ if (authState.value == "") navController.navigate("SelectPageContent") else dialogVisible.value = true }) {
                    Text(if (rate != 0) "Ваша оценка: $rate" else "Оценить")
                }
                OutlinedButton({ if (authState.value == "") navController.navigate("SelectPageContent") else sheetVisible.value = true }) {
                    Text("В папку")
                }
                // Uri.encode keeps slashes and spaces in the title from breaking the route: "A/B"
                // becomes "A%2FB".
                OutlinedButton({ navController.navigate("AnimeCommentsPage/${info.id}/${Uri.encode(title)}") }) { Text("Комментарии") }
                // The route ends with a slash after the id.
                OutlinedButton({ mainGraphsNavController.navigate("SyraRelPage/${info.id}/") }, content = SyraRelButtonContent)
            }
        }
        item {
            // An empty divider lambda draws no line under the tabs, and the row scrolls with a 10
            // dp edge padding.
            PrimaryScrollableTabRow(selectedTab.intValue, edgePadding = 10.dp, divider = {}) {
                tabs.forEachIndexed { index, name ->
                    Tab(selectedTab.intValue == index, { selectedTab.intValue = index }, text = { Text(name) })
                }
            }
        }
        // The branch is chosen by the tab's name, so the shorter list for an announced title still
        // matches the right content.
        when (tabs[selectedTab.intValue]) {
            "Информация" -> item { AnimeInfoTab(info, navController, animePageViewModel) }
            "Эпизоды" -> {
                val episodes = contentState.value
                if (episodes is HandleUiState.Success<*>) {
                    // The view model's searchQuery value serves as the selected translation's
                    // name, both in the label and in the filter below.
                    val translation = animePageViewModel.searchQuery.value
                    // A missing or failed saves state gives an empty list, so no episode shows
                    // progress.
                    val saved = ((saves.value as? HandleUiState.Success<*>)?.data as? List<GetEpisodesSaves>).orEmpty()
                    item {
                        TextButton({ navController.navigate("ChooseTranslationPage") }, Modifier.padding(horizontal = 10.dp)) {
                            Text("Озвучка: $translation")
                        }
                    }
                    // Only the episodes that come in the selected translation (all while one has none listed).
                    items((episodes.data as List<AnimeEpisodes>).filter { e -> e.translations.isNullOrEmpty() || e.translations.any { it.translation == translation } }) { episode ->
                        EpisodeRow(
                            info, episode, translation, saved.firstOrNull { it.episode_id == episode.id && it.translation == translation },
                            mainGraphsNavController, coroutineScope, animePageViewModel, offlinePageViewModel, authUserViewModel, navController
                        )
                    }
                } else {
                    // While the episodes are loading or have failed, a single spinner or error
                    // stands in for the list.
                    item { StateBox(episodes) }
                }
            }
            "Похожее" -> item { AnimeRow(navController, similar.value) }
            else -> item { AnimeRow(navController, related.value) }
        }
    }
}

/** The poster, the title, its badges and the score spread. */
@Composable
fun AnimeHeader(info: GetAnimeInfo, rates: HandleUiState<*>) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(15.dp)) {
        // The poster is cropped into a 130 by 195 dp rounded frame; the surfaceVariant background
        // shows until it loads.
        AsyncImage(
            info.poster, "AnimeImage",
            Modifier.width(130.dp).height(195.dp).clip(RoundedCornerShape(10.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop
        )
        Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
            // A null titles object or a null title falls back to a fixed string.
            Text(info.titles?.russian ?: "Название отсутствует", fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 28.sp)
            // The whole badge row, including the score, is left out when status is exactly
            // "anons".
            if (info.status != "anons") {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    val badge = Modifier.border(1.dp, MaterialTheme.colorScheme.onSurface, RoundedCornerShape(5.dp)).padding(horizontal = 5.dp, vertical = 2.dp)
                    // The score is shown through toString exactly as stored.
                    Text(info.score.toString(), badge, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    if (info.uhd) Text("4K", badge, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    val ageRating = ScreenComposables.toAgeRatingLabel(info.rating)
                    // The age badge is left out when toAgeRatingLabel returns an empty label.
                    if (ageRating != "") Text(ageRating, badge, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
            // The status line is drawn even for announced titles; only the badges are hidden.
            Text(info.status.statusLabel(), color = MaterialTheme.colorScheme.outline, fontSize = 14.sp)
            if (rates is HandleUiState.Success<*>) {
                val value = rates.data as AnimeRates
                // The stats map is read as label to count.
                val stats = value.stats as Map<String, Number>
                // Each bar is its count over the sum, which is at least 1 so it never divides by
                // zero. With counts 3 and 1 the bars are 0.75 and 0.25; all zeros give empty bars.
                val total = stats.values.sumOf { it.toLong() }.coerceAtLeast(1)
                // One row per rating: its label and a progress bar with its share.
                stats.entries.reversed().forEach { entry ->
                    Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                        // A fixed 18 dp label column keeps the bars aligned whatever the label
                        // length.
                        Text(entry.key, Modifier.width(18.dp), fontSize = 10.sp)
                        LinearProgressIndicator(
                            progress = { entry.value.toFloat() / total },
                            modifier = Modifier.fillMaxWidth(0.8f),
                            trackColor = MaterialTheme.colorScheme.surfaceVariant,
                            strokeCap = StrokeCap.Round
                        )
                    }
                }
            }
        }
    }
}

/** The description with a link to the full information page. */
@Composable
fun AnimeInfoTab(info: GetAnimeInfo, navController: NavHostController, animePageViewModel: AuthViewModel) {
    Column(Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The description passes through stripBrackets before it is shown.
        Text(info.description.stripBrackets(), fontSize = 16.sp, lineHeight = 22.sp)
        OutlinedButton({ navController.navigate("MoreAboutAnimePage") }) { Text("Информация об аниме") }
    }
}

/** One episode in the selected translation, with the watched share; a click opens the player. */
@Composable
fun EpisodeRow(
    info: GetAnimeInfo,
    episode: AnimeEpisodes,
    translation: String,
    save: GetEpisodesSaves?,
    mainGraphsNavController: NavHostController,
    coroutineScope: CoroutineScope,
    animePageViewModel: AuthViewModel,
    offlinePageViewModel: AnimeFoldersViewModel,
    authUserViewModel: MainViewModel,
    navController: NavHostController? = null,
) {
    // The collected domain is passed as the player's host.
    val domain = animePageViewModel.settings.collectAsState()
    // Without a save, the history object uses id 0, an empty user id, time 0 and the episode's own
    // duration. A null serialId becomes 0.
    val play = rememberEpisodePlayer(
        info,
        GetEpisodesSavesHistoryObj(
            save?.ID ?: 0, null, null, null, save?.user_id ?: "",
            GetEpisodesSavesHistoryEpisode(
                episode.id, episode.createdAt, episode.updatedAt, episode.deletedAt, episode.number, episode.season,
                episode.animeId, (episode.serialId ?: 0).toLong(), episode.title, episode.description, episode.picture,
                episode.lastThumbIndex, episode.duration, null
            ),
            episode.id, save?.time ?: 0, save?.duration ?: episode.duration, translation, false
        ),
        mainGraphsNavController, coroutineScope, domain.value, offlinePageViewModel, authUserViewModel, navController
    )
    // clickable comes before padding, so the padded area around the row also starts the player.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = play).padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a save the duration is 0, so no progress bar is drawn.
        EpisodeThumbnail(episode.picture, save?.time ?: 0, save?.duration ?: 0)
        Column {
            // For episode 3 this reads "3 эпизод".
            Text("${episode.number} эпизод", fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // A subtitle appears only for a non-empty title, cut to one line.
            if (episode.title != "") Text(episode.title, color = MaterialTheme.colorScheme.outline, fontSize = 14.sp, maxLines = 1)
        }
    }
}

/** An episode's picture with the watched share along its bottom. */
@Composable
fun EpisodeThumbnail(picture: String, watchedPosition: Int, duration: Int) {
    Box(Modifier.width(120.dp).height(68.dp).clip(RoundedCornerShape(10.dp)).background(MaterialTheme.colorScheme.surfaceVariant)) {
        AsyncImage(picture, "episode", Modifier.width(120.dp).height(68.dp), contentScale = ContentScale.Crop)
        // The guard avoids dividing by zero: 600 watched of 1200 fills half the bar.
        if (duration > 0) {
            LinearProgressIndicator(
                progress = { watchedPosition.toFloat() / duration },
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * The click that plays an episode: the player chosen in the settings opens through the click
 * handler; when the setting is "Спрашивать", a dialog asks which one and, given the page's
 * navController, offers the download.
 */
@Composable
fun rememberEpisodePlayer(
    info: GetAnimeInfo,
    episodeInfo: GetEpisodesSavesHistoryObj,
    mainGraphsNavController: NavHostController,
    coroutineScope: CoroutineScope,
    host: String,
    offlinePageViewModel: AnimeFoldersViewModel,
    authUserViewModel: MainViewModel,
    navController: NavHostController? = null,
): () -> Unit {
    val context = LocalContext.current
    // These remembered states are shared with the handler: status holds the chosen player index,
    // quality controls the quality dialog, and ask controls the choice dialog.
    val watched = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf<Int?>(null) }
    val quality = remember { mutableStateOf(ShowQualityDialog(false, "")) }
    val ask = remember { mutableStateOf(false) }
    // The handler is rebuilt on every recomposition but gets the same remembered states, so a
    // click always acts on the current ones.
    val handler = EpisodePlayerClickHandler(
        UserStore(context), info, context, episodeInfo, mainGraphsNavController, coroutineScope, watched, status, host, quality, ask
    )
    // The dialog shows while the first field of ShowQualityDialog is true. Its close callback
    // keeps funcType and changes only that flag.
    if (quality.value.value) {
        // "Сторонний плеер" and downloads go through the quality dialog of the episode's sources.
        val episode = episodeInfo.episode
        // The entity carries only the id, title, poster, episode number and translation; other
        // fields are zero or empty. A missing episode gives number 0 and season 1.
        QualityDialog(
            mainGraphsNavController,
            OfflineAnimeEntity(
                0, info.id, info.titles?.russian ?: "Без названия", "", info.poster, episode?.number ?: 0, episodeInfo.translation,
                0, "", 0L, "", 0L
            ),
            episode?.season ?: 1, episodeInfo.time ?: 0, info.episodes, quality.value.funcType,
            offlinePageViewModel, authUserViewModel, hiltViewModel(), { quality.value = ShowQualityDialog(it, quality.value.funcType) }
        )
    }
    if (ask.value) {
        // With an empty confirm button, the dialog closes only by a choice or a dismiss.
        AlertDialog(
            onDismissRequest = { ask.value = false },
            confirmButton = {},
            title = { Text("Выберите плеер") },
            text = {
                Column {
                    // The positions 0, 1 and 2 are the player indices written into status.
                    listOf(0 to "Основной плеер", 1 to "Веб-плеер", 2 to "Сторонний плеер").forEach { (index, name) ->
                        TextButton({
                            // The dialog closes and status is set before handle runs, so the
                            // handler sees the chosen player.
                            ask.value = false
                            status.value = index
                            coroutineScope.launch { handler.handle() }
                        }) { Text(name) }
                    }
                    // The download entry appears only when the page passed its navController;
                    // PageNavigation gets setters for both dialog flags.
                    if (navController != null) TextButton(PageNavigation({ ask.value = it }, { quality.value = it }, authUserViewModel.session.collectAsState(), navController, true)) { Text("Скачать") }
                }
            }
        )
    }
    // The returned click reads the first value of settingsFlow15 as the player index, then calls
    // the handler. A non-Int value makes the cast throw inside the launched coroutine.
    return {
        coroutineScope.launch {
            status.value = SettingsStore(context).settingsFlow15.first() as Int
            handler.handle()
        }
    }
}

/** A row of anime cards, or the state's spinner or error. */
@Composable
fun AnimeRow(navController: NavHostController, state: HandleUiState<*>) {
    if (state is HandleUiState.Success<*>) {
        val items = state.data as List<GetAnimeInfo>
        // An empty Success shows "Не найдено" instead of an empty row.
        if (items.isEmpty()) {
            Text("Не найдено", Modifier.padding(horizontal = 20.dp), color = MaterialTheme.colorScheme.outline)
        } else {
            // Each item becomes an animeCard, with false as its second argument.
            LazyRow(contentPadding = PaddingValues(horizontal = 10.dp)) { items(items) { animeCard(navController, false, it) } }
        }
    } else {
        StateBox(state)
    }
}

/** A spinner while loading, the error with its retry otherwise. */
@Composable
fun StateBox(state: HandleUiState<*>) {
    Box(Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
        // An Error shows its message and retry. Every other state, including the one before
        // loading, shows a 35 dp spinner.
        if (state is HandleUiState.Error) {
            PageStates.errorScreen(Modifier, state.onRetry, state.message)
        } else {
            CircularProgressIndicator(Modifier.size(35.dp))
        }
    }
}
