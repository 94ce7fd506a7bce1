/*
 * Plays one episode with ExoPlayer from the source list that the page model loads once the token
 * is known, along with the skip marks and the user's reaction. EpisodeRouteContent chooses between
 * the player, an error panel with retry and report, and a spinner. EpisodePlayer owns the player
 * instance and polls its position every second for the controls, the auto skip and an optional
 * progress callback. It saves progress every 11 s and on back, pause and next episode.
 * QualityButton and isQualityAllowed share the 4K gate, and reportBrokenVideo posts a report from
 * both the error panel and the player header.
 */
package app.ui.screens2

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import app.anime.detail3.LikeDislikeButton
import app.anime.detail3.SendDislikeCoroutine
import app.anime.detail3.SendLikeCoroutine
import entities.AuthUserInfo
import app.anime.source.ReportRequest
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.model.EpisodeRouteArgs
import app.player.ui.SkipsStateUpdater
import app.storage.UserStore
import app.ui.dialogs.ReportAndCloseButtons
import app.videos.GetVideoForAnimePlayer
import app.viewmodel.AuthSource
import app.viewmodel.MainViewModel
import app.viewmodel.PageModel
import app.viewmodel.saveEpisodeCoroutine
import android.view.SurfaceView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The native player page: the episode's sources from videos/sources, played in the quality and
 * speed from the settings, the skip button for the marked moments, the reactions, the report of a
 * broken video and the saved watch progress.
 */
@Composable
fun EpisodeRouteContent(
    navController: NavHostController,
    modifier: Modifier?,
    settingsStore: AuthSource,
    args: EpisodeRouteArgs,
    viewModel: MainViewModel,
    pageModel: PageModel = hiltViewModel(),
) {
    val token = viewModel.token.collectAsState()
    val videos = pageModel.videosStateFlow.collectAsState()
    // A missing episode counts as 1 and a missing translation as the empty string, both here and
    // in the loads.
    val episode = args.episode ?: 1
    val translation = args.translation ?: ""
    // The token is "" until the user store has been read; the loads wait for it.
    LaunchedEffect(token.value) {
        if (token.value != "") {
            // Sources, skip marks and the reaction are requested together each time the token
            // changes to a non-empty value.
            pageModel.loadPlayerVideos(translation, args.animeId, episode, token.value)
            pageModel.fetchSkips(args.animeId, episode)
            pageModel.fetchUserReaction(episode, args.animeId, token.value)
        }
    }
    // A null modifier falls back to a plain Modifier.
    Box(modifier = (modifier ?: Modifier).fillMaxSize().background(Color.Black)) {
        val state = videos.value
        @Suppress("UNCHECKED_CAST")
        val sources = (state as? SuccessState<List<GetVideoForAnimePlayer>>)?.data
        // There are three cases. A non-empty success plays, an error or an empty success shows the
        // error panel, and anything else is still loading; an empty list, for example, shows the
        // fallback message because it carries no error text.
        if (sources != null && sources.isNotEmpty()) {
            EpisodePlayer(navController, args, sources, viewModel, pageModel)
        } else if (state is ErrorState || sources != null) {
            PlayerError(
                Modifier.align(Alignment.Center),
                (state as? ErrorState)?.message ?: "Нет информации",
                { pageModel.viewModelScope.launch { (state as? ErrorState)?.onRetry?.invoke() } },
                { reportBrokenVideo(viewModel, args, null, it) },
            )
        } else {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(30.dp),
                color = Color.White,
                strokeWidth = 3.dp,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
                strokeCap = StrokeCap.Round,
            )
        }
    }
}

/**
 * Owns the ExoPlayer for one list of sources: the remembered source picks the stream, effects feed
 * the player and poll it, and the overlay controls act on it directly. onProgress, when given,
 * receives whole seconds and the paused flag once a second.
 */
@Composable
fun EpisodePlayer(
    navController: NavHostController,
    args: EpisodeRouteArgs,
    sources: List<GetVideoForAnimePlayer>,
    viewModel: MainViewModel,
    pageModel: PageModel,
    onProgress: ((seconds: Int, paused: Boolean) -> Unit)? = null,
) {
    val context = LocalContext.current
    val token = viewModel.token.collectAsState()
    val session = viewModel.session.collectAsState()
    val preferredQuality = pageModel.preferredQuality.collectAsState()
    val speed = pageModel.playbackSpeed.collectAsState()
    val autoSkip = pageModel.autoSkip.collectAsState()
    // skipSeconds is read from bufferSize and sets the size of the jump button below.
    val skipSeconds = pageModel.bufferSize.collectAsState()
    // The skip button shows by default until the settings flow emits.
    val showSkipButton = pageModel.settingsDataStore.isShowSkipButtonFlow.collectAsState(true)
    val skips = pageModel.skipsStateFlow.collectAsState()
    val reaction = pageModel.reactionsStateFlow.collectAsState()
    val episode = args.episode ?: 1
    // The source in the stored quality, else the last (best) one the user may play.
    val source = remember {
        // Gated qualities are dropped first; if that leaves nothing, the first source is kept so
        // there is always one to play. Both callers pass a non-empty list, so last() has an
        // element.
        val allowed = sources.filter { isQualityAllowed(it, session.value) }.ifEmpty { sources.take(1) }
        // The stored quality is compared as text, so a preference of 1080 matches a source whose
        // quality is "1080". remember has no keys, so a new sources list does not reselect.
        mutableStateOf(allowed.firstOrNull { it.quality == preferredQuality.value.toString() } ?: allowed.last())
    }
    // Built once per composition and released in onDispose below.
    val player = remember { ExoPlayer.Builder(context).build() }
    val position = remember { mutableStateOf(0L) }
    val duration = remember { mutableStateOf(0L) }
    // Starts true to match playWhenReady, which the source effect sets to true.
    val isPlaying = remember { mutableStateOf(true) }
    // Start, end and "now inside" of the opening, the ending and the spoiler, in ms.
    val moments = remember { List(3) { Triple(mutableStateOf<Float?>(null), mutableStateOf<Float?>(null), mutableStateOf(false)) } }
    // Labels in the same order as moments, so an index into one names the other.
    val momentNames = listOf("опенинг", "эндинг", "спойлер")

    fun saveProgress() {
        // Launched in the view model's scope, so leaving the page does not cancel the save.
        val time = (player.currentPosition / 1000).toInt()
        // Whole seconds come from integer division, so 125999 ms gives 125. An unknown duration is
        // negative in ExoPlayer and is clamped to 0.
        val length = (player.duration.coerceAtLeast(0L) / 1000).toInt()
        pageModel.viewModelScope.launch {
            // The season defaults to 1 and the translation to the empty string.
            pageModel.saveEpisodeCoroutine(token.value, args.animeId, episode, time, length, args.season ?: 1, args.translation ?: "")
        }
    }

    // A new source keeps the position reached, the first one starts from the saved seconds.
    LaunchedEffect(source.value) {
        // A position above 0 means a source already played, so switching quality resumes there;
        // otherwise the saved seconds apply, and 90 s starts at 90000 ms.
        val startMs = if (player.currentPosition > 0) player.currentPosition else (args.seconds ?: 0) * 1000L
        // Without the HLS module the stream is played as the mp4 behind the HLS suffix, as the
        // downloads fetch it.
        player.setMediaItem(MediaItem.fromUri((source.value.src ?: "").replace(":hls:manifest.m3u8", "")), startMs)
        // prepare follows setMediaItem so the new item is loaded, and playWhenReady then starts it
        // as soon as it is ready.
        player.prepare()
        player.playWhenReady = true
    }
    // Reapplied whenever the settings speed changes.
    LaunchedEffect(speed.value) { player.setPlaybackSpeed(speed.value) }
    LaunchedEffect(Unit) {
        // Runs once. The updater is handed a getter of the live position, the skip state, the
        // route args and the start, end and inside states of all three moments, then invoked.
        SkipsStateUpdater(
            { player.currentPosition }, skips, args,
            moments[0].first, moments[0].second, moments[0].third,
            moments[1].first, moments[1].second, moments[1].third,
            moments[2].first, moments[2].second, moments[2].third,
        )()
    }
    // Polls the position once a second; with auto skip on, a marked moment is jumped over.
    LaunchedEffect(Unit) {
        while (true) {
            // These states feed the slider, the time text and the play button label.
            position.value = player.currentPosition
            duration.value = player.duration.coerceAtLeast(0L)
            isPlaying.value = player.playWhenReady
            // The paused flag is the inverse of playWhenReady.
            onProgress?.invoke((player.currentPosition / 1000).toInt(), !player.playWhenReady)
            // The first moment marked as inside wins, in the order opening, ending, spoiler; with
            // auto skip on, the player seeks to that moment's end.
            val active = moments.firstOrNull { it.third.value }
            if (autoSkip.value && active != null) player.seekTo(active.second.value!!.toLong())
            delay(1000L)
        }
    }
    // Saves the progress every 11 s while the player is ready.
    LaunchedEffect(Unit) {
        while (true) {
            // The first save comes 11 s after entry; while buffering or ended, nothing is saved.
            delay(11000L)
            if (player.playbackState == Player.STATE_READY) saveProgress()
        }
    }
    DisposableEffect(Unit) {
        // Releasing on dispose frees the player's resources, and the instance must not be used
        // afterwards.
        onDispose { player.release() }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The factory runs once and attaches its SurfaceView to the player as the video output.
        AndroidView(
            factory = { SurfaceView(it).also { view -> player.setVideoSurfaceView(view) } },
            modifier = Modifier.fillMaxSize(),
        )
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopStart).padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back saves first, so the position reached is stored before leaving.
            TextButton(onClick = {
                saveProgress()
                navController.navigateUp()
            }) { Text("Назад", color = Color.White) }
            Column(modifier = Modifier.weight(1f)) {
                Text(args.animeTitle ?: "Без названия", color = Color.White, fontSize = 16.sp, maxLines = 1)
                Text("$episode серия · ${args.translation ?: ""}", color = Color.LightGray, fontSize = 13.sp)
            }
            // This report carries the source now playing, with its quality and address.
            TextButton(onClick = { reportBrokenVideo(viewModel, args, source.value, context) }) {
                Text("Сообщить разработчику", color = Color.White)
            }
        }
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Rewind is clamped at 0; the forward jump passes the sum straight to the player.
            TextButton(onClick = { player.seekTo((player.currentPosition - 10000L).coerceAtLeast(0L)) }) {
                Text("-10", color = Color.White)
            }
            // Toggling updates the label at once instead of waiting for the next poll, and pausing
            // also saves progress.
            TextButton(onClick = {
                player.playWhenReady = !player.playWhenReady
                isPlaying.value = player.playWhenReady
                if (!isPlaying.value) saveProgress()
            }) { Text(if (isPlaying.value) "Пауза" else "Играть", color = Color.White, fontSize = 18.sp) }
            TextButton(onClick = { player.seekTo(player.currentPosition + 10000L) }) {
                Text("+10", color = Color.White)
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart).padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The index is -1 when no moment is active, which hides the skip button.
                val active = moments.indexOfFirst { it.third.value }
                if (showSkipButton.value && active >= 0) {
                    // Seeks to the end of the active moment, read in ms.
                    Button(onClick = { player.seekTo(moments[active].second.value!!.toLong()) }) {
                        Text("Пропустить ${momentNames[active]}")
                    }
                }
                // Jumps ahead by skipSeconds, so 85 gives 85000 ms.
                Button(
                    onClick = { player.seekTo(player.currentPosition + skipSeconds.value * 1000L) },
                    colors = ButtonDefaults.buttonColors(containerColor = Color.DarkGray),
                ) { Text("+${skipSeconds.value} сек", color = Color.White) }
            }
            // The range is at least 0..1, so an unknown duration of 0 still gives a valid slider.
            // Dragging seeks and sets position at once, so the thumb follows between polls.
            Slider(
                value = position.value.toFloat(),
                onValueChange = { player.seekTo(it.toLong()); position.value = it.toLong() },
                valueRange = 0f..duration.value.coerceAtLeast(1L).toFloat(),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // formatPlayerTime shows minutes and zero-padded seconds.
                Text("${formatPlayerTime(position.value)} / ${formatPlayerTime(duration.value)}", color = Color.White, fontSize = 13.sp)
                Text("${speed.value}x", color = Color.LightGray, fontSize = 13.sp)
                // Every source gets a button, gated ones too; the gate is checked when one is
                // tapped.
                sources.forEach { item ->
                    QualityButton(item, source, session.value)
                }
                // The store is built from the context and passed to both reaction coroutines. They
                // run in the page model's scope with the session user's id, which is null before
                // the profile loads.
                val userStore = UserStore(context)
                IconButton(onClick = { pageModel.viewModelScope.launch { SendLikeCoroutine(args, pageModel, userStore, session.value?.id)() } }) {
                    // Index 0 is drawn inside the like button and 1 inside the dislike button,
                    // both from the same reaction state.
                    LikeDislikeButton(Modifier, reaction, 0)()
                }
                IconButton(onClick = { pageModel.viewModelScope.launch { SendDislikeCoroutine(args, pageModel, userStore, session.value?.id)() } }) {
                    LikeDislikeButton(Modifier, reaction, 1)()
                }
                val count = args.episodesCount ?: 0
                // A missing count is 0, which hides the button; on episode 12 of 12 it is hidden
                // too.
                if (episode < count) {
                    // The route carries the anime id, the encoded translation, the next episode,
                    // the season (default 1), a literal 0, the encoded title and the count.
                    // Encoding keeps spaces and slashes from breaking the path. popUpTo the
                    // current route inclusive replaces this page, so back does not return to the
                    // previous episode.
                    TextButton(onClick = {
                        saveProgress()
                        navController.navigate(
                            "MainAnimePlayerPage/${args.animeId}/${Uri.encode(args.translation)}/${episode + 1}/${args.season ?: 1}/0/${Uri.encode(args.animeTitle)}/$count"
                        ) { popUpTo(navController.currentBackStackEntry?.destination?.route ?: "") { inclusive = true } }
                    }) { Text("Следующая серия", color = Color.White) }
                }
            }
        }
    }
}

/**
 * A quality chip: tapping selects the source when the gate allows it and otherwise shows a toast;
 * the selected chip is tinted with the primary colour.
 */
@Composable
fun QualityButton(item: GetVideoForAnimePlayer, source: MutableState<GetVideoForAnimePlayer>, user: AuthUserInfo?) {
    val context = LocalContext.current
    // Selection is by equality with the current source state.
    val selected = item == source.value
    TextButton(onClick = {
        if (isQualityAllowed(item, user)) {
            // Writing the shared state reruns the player's source effect, which resumes at the
            // current position.
            source.value = item
        } else {
            Toast.makeText(context, "4К качество доступно к просмотру только для пользователей с премиум подпиской!", Toast.LENGTH_SHORT).show()
        }
    }) {
        Text("${item.quality}p", color = if (selected) MaterialTheme.colorScheme.primary else Color.White, fontSize = 13.sp)
    }
}

/**
 * The error panel shows the message, a retry button and a report action that receives the context
 * for its toast.
 */
@Composable
fun PlayerError(modifier: Modifier, message: String, onRetry: () -> Unit, onReport: (android.content.Context) -> Unit) {
    val context = LocalContext.current
    Column(modifier = modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message, color = Color.White)
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Button(onClick = onRetry) { Text("Повторить") }
            TextButton(onClick = { onReport(context) }, content = ReportAndCloseButtons.INSTANCE)
        }
    }
}

/** Sends POST reports/ about the episode's video and tells the user it went. */
fun reportBrokenVideo(viewModel: MainViewModel, args: EpisodeRouteArgs, source: GetVideoForAnimePlayer?, context: android.content.Context) {
    // Without a session, the author is the empty string.
    val author = viewModel.session.value?.username ?: ""
    // The text lists the title, id, episode, translation and the source's quality and address;
    // with no source, the quality reads as a dash and the address is empty.
    val message = "Не работает видео: ${args.animeTitle} (${args.animeId}), ${args.episode} серия, " +
        "${args.translation}, ${source?.quality ?: "-"}p ${source?.src ?: ""}"
    // Runs in the main view model's scope, whose main dispatcher lets the toast be shown from the
    // coroutine.
    viewModel.viewModelScope.launch {
        try {
            // The toast appears only after sendReport returns; any exception is printed and the
            // user sees nothing.
            viewModel.reportsServiceApi.sendReport(viewModel.token.value, ReportRequest(author, message))
            Toast.makeText(context, "Отправлено", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            println("fetchReport: $e")
        }
    }
}

/**
 * Only 2160 is gated: a user without the premium subscription above level 1 may not play it. A
 * profile not yet loaded lets 4K play, like a premium user.
 */
fun isQualityAllowed(source: GetVideoForAnimePlayer, user: AuthUserInfo?): Boolean =
    source.quality != "2160" || user == null || user.sub != false || (user.level ?: 0) <= 1

/** 125000 ms reads "2:05". */
fun formatPlayerTime(ms: Long): String {
    val seconds = ms / 1000
    // Minutes are not wrapped into hours, so 3725000 ms reads 62:05.
    return "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}"
}
