/*
 * Renders the shared viewing room from the state flows of two view models: the hub view model
 * supplies the room, chat, connection, anime, translation and episode state, and the page model
 * supplies the playable sources. Once the token is known the room is loaded, while anime details,
 * translations and episodes are fetched once on entry. The episode and translation to play come
 * from the owner's reported watch data or from local choices. That pair drives the video load and
 * is also sent back to the room every five seconds with the player's progress. The socket is
 * closed when the screen leaves composition.
 */
package app.ui.screens2

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import anime.models.GetAnimeInfo
import api.models.episodes.AnimeEpisodes
import api.models.episodes.AnimeEpisodesTranslation
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.api.hubs.PostCreateHub
import app.model.EpisodeRouteArgs
import app.model.HubItemId
import app.ui.screens.UserInfoRow
import app.ui.screens.showChatMessage
import app.videos.GetVideoForAnimePlayer
import app.viewmodel.AppJson
import app.viewmodel.AuthSource
import app.viewmodel.FetchAnimeEpisodesJob
import app.viewmodel.MainViewModel
import app.viewmodel.PageModel
import app.viewmodel.PlayerViewModel
import app.viewmodel.fetchAnimeInfo
import app.viewmodel.fetchAnimeTranslations
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import syrarel.HubInfo
import syrarel.HubMessage
import syrarel.SendMyData
import syrarel.SendMyDataToWebSocket
import syrarel.WatchData
import ui.message.sendAndClear

/**
 * The watch-together room: joins the hub (or creates one when hubId is empty) over the ws3 socket,
 * plays the room owner's episode, shows the members, the invite link and the chat.
 */
@Composable
fun DetailScreen(
    navController: NavHostController,
    hubItemId: HubItemId,
    viewModel: MainViewModel,
    settingsStore: AuthSource,
    playerViewModel: PlayerViewModel? = null,
    pageModel: PageModel? = null,
) {
    // Callers may pass the view models in; otherwise Hilt supplies the ones for this destination,
    // so both values always hold an instance.
    val hub = playerViewModel ?: hiltViewModel()
    val page = pageModel ?: hiltViewModel()
    val context = LocalContext.current
    // Each flow is collected as Compose state, so any emission recomposes the screen; the room's
    // state arrives through commentsFlow and the chat list through savesFlow, as the casts below
    // read them.
    val token = viewModel.token.collectAsState()
    val session = viewModel.session.collectAsState()
    val hubInfoState = hub.commentsFlow.collectAsState()
    val messages = hub.savesFlow.collectAsState()
    val connection = hub.uiFlow.collectAsState()
    val animeInfo = hub.animeInfoFlow.collectAsState()
    val translations = hub.ratesFlow.collectAsState()
    val episodes = hub.episodesFlow.collectAsState()
    val localEpisode = hub.episodeFlow.collectAsState()
    val created = hub.userFlow.collectAsState()
    val domain = hub.settingsState.collectAsState()
    val videos = page.videosStateFlow.collectAsState()
    // Null here means no local pick, and the translation then falls back to the first one in the
    // fetched list.
    val localTranslation = remember { mutableStateOf<String?>(null) }
    // Seconds watched and whether the player is paused. It starts at 0 and paused, is written by
    // the player's progress callback, and is read by the send loop on each pass.
    val myProgress = remember { mutableStateOf(0 to true) }
    // The chat input text, handed as state to sendAndClear.
    val message = remember { mutableStateOf("") }

    // Keyed on the token, so the room loads once a non-empty token arrives and again if the token
    // changes.
    LaunchedEffect(token.value) {
        if (token.value != "") {
            // An empty hubId creates a new hub; any other joins it.
            if (hubItemId.hubId != "") hub.hubId.value = hubItemId.hubId
            // hubId is set before awaitLoad runs, so the load starts with the requested room
            // already in place.
            hub.awaitLoad(token.value)
        }
    }
    // Keyed on Unit, so anime details, translations and the episode list are fetched once each
    // time the screen enters composition, whatever the token.
    LaunchedEffect(Unit) {
        hub.fetchAnimeInfo(hubItemId.animeId)
        hub.fetchAnimeTranslations(hubItemId.animeId)
        FetchAnimeEpisodesJob(hub, hubItemId.animeId).run()
    }
    DisposableEffect(Unit) {
        // Leaving the screen closes the socket with 1000, the WebSocket normal-closure code; when
        // no socket is open, nothing happens.
        onDispose { hub.webSocket?.close(1000, null) }
    }

    // Any state other than success, such as loading or error, leaves hubInfo null. That hides the
    // invite and the member list and stops the send loop.
    @Suppress("UNCHECKED_CAST")
    val hubInfo = (hubInfoState.value as? SuccessState<HubInfo>)?.data
    // A missing session gives an empty user name, which matches no owner, so such a viewer follows
    // whenever the owner plays.
    val userName = session.value?.username ?: ""
    // Members follow the owner's episode and translation once the owner plays one.
    val ownerWatch = hubInfo?.users?.firstOrNull { it.username == hubInfo.owner }?.watchData
    // The owner never follows itself, and an episode of 0 or less counts as not playing. With the
    // owner on episode 4, every other member gets follow true and episode 4.
    val follow = ownerWatch != null && ownerWatch.episode > 0 && hubInfo?.owner != userName
    // The first entry of a successful translation list, or null while the list loads or fails.
    @Suppress("UNCHECKED_CAST")
    val firstTranslation = (translations.value as? SuccessState<List<AnimeEpisodesTranslation>>)?.data?.firstOrNull()?.translation
    // The !! holds because follow is true only when ownerWatch is non-null.
    val episode = if (follow) ownerWatch!!.episode else localEpisode.value
    // The elvis belongs to the else branch: a follower always takes the owner's translation,
    // anyone else the local pick or else the first listed.
    val translation = if (follow) ownerWatch!!.translation else localTranslation.value ?: firstTranslation
    @Suppress("UNCHECKED_CAST")
    val title = (animeInfo.value as? SuccessState<GetAnimeInfo>)?.data?.titles?.russian

    // Without a translation or a token no load starts. The effect is keyed on episode and
    // translation, so switching either one reloads the sources through the page model.
    if (translation != null && token.value != "") {
        LaunchedEffect(episode, translation) {
            page.loadPlayerVideos(translation, hubItemId.animeId, episode, token.value)
        }
    }
    // Every 5 s this member's episode, translation, time and pause go to the room.
    if (hubInfo != null && translation != null) {
        // Changing the hub key, episode or translation cancels the running loop and starts a new
        // one, which sends at once and then every 5 s. A null socket skips the send, but the loop
        // keeps waiting.
        LaunchedEffect(hubInfo.key, episode, translation) {
            while (true) {
                // myProgress is read anew on each pass, so each message carries the latest seconds
                // and pause flag.
                val data = SendMyDataToWebSocket(
                    SendMyData(hubInfo.key, WatchData(hubItemId.animeId, episode, translation, myProgress.value.first, myProgress.value.second))
                )
                hub.webSocket?.send(AppJson.json.encodeToString(SendMyDataToWebSocket.serializer(), data))
                delay(5000L)
            }
        }
    }

    // The column stacks the header, a 240 dp player box, the episode row, the scrolling room list
    // and the chat input; the list takes the remaining height through weight(1f).
    Column(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Row(modifier = Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { navController.navigateUp() }) { Text("Назад", color = Color.White) }
            Text("Совместный просмотр", color = Color.White, fontSize = 18.sp)
        }
        Box(modifier = Modifier.fillMaxWidth().height(240.dp)) {
            @Suppress("UNCHECKED_CAST")
            val sources = (videos.value as? SuccessState<List<GetVideoForAnimePlayer>>)?.data
            if (sources != null && sources.isNotEmpty() && translation != null) {
                // A follower starts at the owner's reported time and others at 0.
                val args = EpisodeRouteArgs(hubItemId.animeId, if (follow) ownerWatch!!.time else 0, episode, null, title, translation, 1)
                // The callback runs on each of the player's one-second polls and stores seconds
                // and the paused flag for the send loop.
                EpisodePlayer(navController, args, sources, viewModel, page) { seconds, paused -> myProgress.value = seconds to paused }
            } else if (videos.value is ErrorState) {
                Text((videos.value as ErrorState).message, color = Color.White, modifier = Modifier.align(Alignment.Center))
            } else {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = Color.White)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val episodeList = (episodes.value as? SuccessState<List<AnimeEpisodes>>)?.data.orEmpty()
        // Only members who are not following get the episode picker; for followers the owner's
        // episode decides.
        if (!follow) {
            LazyRow(contentPadding = PaddingValues(horizontal = 10.dp)) {
                items(episodeList) { item ->
                    TextButton(onClick = { hub.setEpisodeIndex(item.number) }) {
                        // The button of the episode now playing is drawn in the accent colour.
                        Text("${item.number} эп.", color = if (item.number == episode) Color(0xFFF426EC) else Color.White)
                    }
                }
            }
        }
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(15.dp, 10.dp, 15.dp, 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            item {
                // Success reads as connected, an error shows its own message, and anything else
                // reads as connecting.
                val status = when (connection.value) {
                    is SuccessState<*> -> "Подключено"
                    is ErrorState -> (connection.value as ErrorState).message
                    else -> "Подключение..."
                }
                Text(status, color = Color.LightGray, fontSize = 13.sp)
            }
            if (hubInfo != null) {
                item {
                    // The hub created here, else the one joined.
                    @Suppress("UNCHECKED_CAST")
                    val hubRef = (created.value as? SuccessState<PostCreateHub>)?.data?.hubId ?: hub.hubIdFlow.value
                    // The invite joins the settings domain, the anime id and the hub reference
                    // into a watch-together address.
                    val invite = "https://${domain.value}/watch_together/${hubItemId.animeId}?hub=$hubRef"
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(invite, color = Color.White, fontSize = 13.sp, modifier = Modifier.weight(1f))
                        // The share chooser is started with FLAG_ACTIVITY_NEW_TASK so it can
                        // launch from whatever context LocalContext supplies.
                        TextButton(onClick = {
                            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, invite)
                            context.startActivity(Intent.createChooser(send, "Пригласить").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }) { Text("Пригласить", color = Color.White) }
                    }
                }
                // One row per room member, drawn with the room info and the backend domain.
                items(hubInfo.users) { user -> UserInfoRow(hubInfo, user, hub.backendDomain) }
            }
            // A null message list renders as no chat rows; each message is drawn together with the
            // current user's name and the backend domain.
            items(messages.value.orEmpty()) { item: HubMessage ->
                showChatMessage(item.text, item.userName, userName, hub.backendDomain)
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = message.value,
                onValueChange = { message.value = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("Сообщение") },
            )
            // Blank input sends nothing. The send runs in the hub view model's scope, so it is not
            // cancelled if this screen leaves composition mid-send.
            Button(onClick = {
                if (message.value.isNotBlank()) hub.viewModelScope.launch { sendAndClear(hub, message) }
            }) { Text("Отправить") }
        }
    }
}
