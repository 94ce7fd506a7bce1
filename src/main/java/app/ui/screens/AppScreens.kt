/*
 * Draws the app's Compose screens and keeps non-UI helpers beside them. The screens are the
 * continue-watching card, the friends, auth and settings pages, the resizable player page, the
 * anime detail sheet, an action button and a switch row. Most screens follow one pattern: they
 * collect view-model StateFlows with collectAsState, start loading once in a LaunchedEffect, and
 * branch on the Success, Error and Loading states. The helpers walk WAV chunk headers, pack floats
 * into bit patterns, build image sources, format Russian relative times, apply view-translation
 * responses through semantics, and convert size specs. Subclasses of the abstract class supply
 * counts, metrics and setters for visibility, mode and index.
 */
package app.ui.screens

import android.graphics.Color as AndroidColor
import android.os.Build
import android.util.DisplayMetrics
import android.util.LongSparseArray
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.zIndex
import androidx.media3.common.ParserException
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.data.FolderContent
import app.api.HandleResponse.HandleUiState.Loading as LoadingState
import app.data.SettingsStorage
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.data.UserFolder
import app.data.UserPreferences
import app.data.anime.AnimeInfo
import app.data.history.HistoryItem
import app.div.DivItemSpec
import app.div.DivSizeSpec
import app.div.ExpressionSizeSpec
import app.div.FixedSizeSpec
import app.div.SizeUnit
import app.image.CacheSnapshot
import app.image.FileImageSource
import app.image.SourceImageSource
import app.media.wav.ChunkHeader
import app.backend.ActualBackendDomain
import app.offline.OfflineDownloadDialog
import app.player.EpisodeRef
import app.player.MainPlayer
import app.player.PlayerArgs
import app.player.PlayerOverlay
import app.player.PlayerUnavailable
import app.player.loadPlayerSources
import app.player.resizePlayerOnDrag
import app.player.retryPlayer
import app.ui.anime.AnimeDetailsCard
import app.ui.anime.AnimeSheetState
import app.ui.auth.AuthContent
import app.ui.components.ButtonLabel
import app.ui.components.EpisodeThumbnail
import app.ui.components.EpisodesPanel
import app.ui.components.LoadingIndicator
import app.ui.components.UserAvatar
import app.ui.components.WebPlayerView
import app.ui.friends.FriendsContent
import app.ui.friends.loadFriends
import app.ui.library.FolderContentList
import app.ui.library.LibraryDialogContent
import app.ui.library.loadAnimeFolders
import app.ui.library.loadFolderContents
import app.ui.library.refreshFolder
import app.ui.library.scrollToFolderContent
import app.ui.library.syncRefreshing
import app.ui.model.WatchDialogState
import app.ui.news.openContinueWatching
import app.ui.news.refreshWatchHistory
import app.ui.settings.SettingsContent
import app.ui.settings.SettingsTopBar
import app.ui.settings.loadSettings
import app.ui.topbar.AuthTopBar
import app.ui.topbar.FriendsTopBar
import app.ui.util.isLandscape
import app.ui.util.pxToDp
import app.viewmodel.AnimePageViewModel
import app.viewmodel.AuthUserViewModel
import app.viewmodel.EpisodesViewModel
import app.viewmodel.FoldersViewModel
import app.viewmodel.FriendsPageViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.NewsPageViewModel
import app.viewmodel.OfflinePageViewModel
import app.viewmodel.PlayerViewModel
import app.viewmodel.SettingsPageViewModel
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import navigation.Navigator
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.floor

/**
 * Subclasses must implement the six abstract members. scrollTo, getExtraOffset and getOffset have
 * defaults (a no-op and 0) that subclasses may override. Everything in the companion works without
 * an instance.
 */
abstract class AppScreens {

    companion object {
        /**
         * The three DEFAULT_ constants are all 0 and are compile-time constants, so callers inline
         * their values.
         */
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_INDEX = 0

        /**
         * Walks the input chunk by chunk until a header's id equals chunkType, then returns that
         * header. Each unknown chunk is logged and skipped. Headers are read through
         * ChunkHeader.peek into the shared scratch buffer. The walk ends only on a match or an
         * exception.
         */
        @JvmStatic
        @Throws(ParserException::class)
        fun skipToChunk(chunkType: Int, input: ExtractorInput, scratch: ParsableByteArray): ChunkHeader {
            var chunkHeader = ChunkHeader.peek(input, scratch)
            while (chunkHeader.id != chunkType) {
                Log.w("WavHeaderReader", "Ignoring unknown WAV chunk: " + chunkHeader.id)
                // The skip covers the 8 header bytes as well as the body, so the input's read
                // position must still be at the header's start. Example: a mismatching chunk of
                // size 10 skips 18 bytes.
                var bytesToSkip = 8L + chunkHeader.size
                // Chunks are padded to an even number of bytes
                if (chunkHeader.size % 2L != 0L) {
                    // An odd size adds one pad byte: size 5 skips 8 + 5 + 1 = 14 bytes and lands
                    // on the next header.
                    bytesToSkip = 9L + chunkHeader.size
                }
                // skipFully takes an Int, so any skip above Int.MAX_VALUE is rejected here instead
                // of being cut short by toInt below.
                if (bytesToSkip > 2147483647L) {
                    throw ParserException.createForUnsupportedContainerFeature(
                        "Chunk is too large (~2GB+) to skip; id: " + chunkHeader.id
                    )
                }
                input.skipFully(bytesToSkip.toInt())
                // Re-reads the header after each skip, so the loop condition always tests the
                // chunk now at the read position.
                chunkHeader = ChunkHeader.peek(input, scratch)
            }
            return chunkHeader
        }

        // Converts two packed 32-bit ints into two packed float bit patterns
        @JvmStatic
        fun intPairToFloatPair(packed: Long): Long {
            // For the high half, shr 32 keeps the upper 32 bits and toInt reads them as a signed
            // Int. toFloat converts the number, not the bits, and toRawBits gives its IEEE
            // pattern. Ints above 2^24 in size are rounded by toFloat.
            val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            // The low pattern is masked after toLong because a float with its sign bit set, such
            // as -1.0f, would otherwise sign-extend over the high half; shl 32 already discards
            // those bits for the high part. Example: packed = (3L shl 32) or 5 gives
            // 0x40400000_40A00000, which are the bits of 3.0f and 5.0f.
            return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Shows the continue-watching card built from the first watch-history item: a thumbnail
         * plus episode and translation text that calls openContinueWatching when tapped. The card
         * also hosts the auth dialog, the player overlay and the offline-download dialog, each
         * driven by a local state holder. When history fails or is loading, ErrorView or
         * LoadingIndicator is shown instead.
         */
        @Composable
        @JvmStatic
        fun showMainContent(
            navController: Navigator,
            mainGraphsNavController: Navigator,
            newsPageViewModel: NewsPageViewModel,
            settingsPageViewModel: SettingsPageViewModel,
            animePageViewModel: AnimePageViewModel,
            offlinePageViewModel: OfflinePageViewModel,
            authUserViewModel: AuthUserViewModel,
        ) {
            val context = LocalContext.current
            val preferences = UserPreferences(context)
            val historyState = newsPageViewModel.watchHistory.collectAsState()
            // The three holders below decide whether the auth dialog, the player overlay and the
            // download dialog appear. They are passed to openContinueWatching and to the dialogs'
            // callbacks, so writes from there reach this composable.
            val showPlayer = remember { mutableStateOf(false) }
            val showAuthDialog = remember { mutableStateOf(false) }
            // Starts hidden. The string is the mode handed to OfflineDownloadDialog when it opens.
            val watchDialog = remember { mutableStateOf(WatchDialogState(false, "Watch")) }
            val defaultPlayer = settingsPageViewModel.defaultPlayer.collectAsState()
            val scope = rememberCoroutineScope()
            val selectedSource = animePageViewModel.selectedSource.collectAsState()
            val value = historyState.value
            // Keyed on the history value, so refreshWatchHistory runs on first composition and
            // again each time the collected state changes, for example from Loading to Success.
            LaunchedEffect(value) {
                refreshWatchHistory(newsPageViewModel, preferences, historyState)
            }
            when (val state = historyState.value) {
                is SuccessState -> {
                    val items = state.data as List<HistoryItem>
                    // Only the first item is used. Inside this branch getOrNull(0) cannot return
                    // null because the list is non-empty, so the !! operators guard only the
                    // nested fields.
                    if (items.isNotEmpty()) {
                        val animeId = items.getOrNull(0)?.anime?.id!!
                        // Falls back to a fixed Russian "untitled" label when the item has no
                        // Russian title. The same fallback is repeated for the player arguments.
                        val title = items.getOrNull(0)?.anime?.titles?.russian ?: "Без названия"
                        val episode = items.getOrNull(0)?.progress?.episode?.number!!
                        val translationTitle = items.getOrNull(0)?.progress?.translationTitle!!
                        // The card's episode reference passes an empty string as its last
                        // argument.
                        val episodeRef = EpisodeRef(episode, animeId, title, translationTitle, "")
                        if (showAuthDialog.value) {
                            AuthRequiredDialog(navController, false, { showAuthDialog.value = it })
                        }
                        if (showPlayer.value) {
                            // The player arguments are rebuilt from the same first item. Season
                            // defaults to 1 when the anime has none.
                            val argsAnimeId = items.getOrNull(0)?.anime?.id!!
                            val argsTitle = items.getOrNull(0)?.anime?.titles?.russian ?: "Без названия"
                            val argsEpisode = items.getOrNull(0)?.progress?.episode?.number!!
                            val translationId = items.getOrNull(0)!!.progress?.episode?.translationId!!
                            val season = items.getOrNull(0)!!.anime?.season ?: 1
                            val position = items.getOrNull(0)?.progress?.position!!
                            val argsTranslation = items.getOrNull(0)?.progress?.translationTitle!!
                            val playerArgs = PlayerArgs(
                                argsAnimeId, position, argsEpisode, season, argsTitle, argsTranslation, translationId
                            )
                            // zIndex(1f) draws the overlay above the card that follows it here.
                            // Its two callbacks let it change watchDialog and close itself through
                            // showPlayer.
                            PlayerOverlay(
                                Modifier.zIndex(1f),
                                navController,
                                mainGraphsNavController,
                                playerArgs,
                                false,
                                { watchDialog.value = it },
                                { showPlayer.value = it },
                                settingsPageViewModel,
                                selectedSource.value,
                                authUserViewModel,
                            )
                        }
                        if (watchDialog.value.isVisible) {
                            // Composed only while watchDialog.isVisible is true. The dialog hides
                            // itself by writing a new WatchDialogState through the callback.
                            OfflineDownloadDialog(
                                navController,
                                episodeRef,
                                offlinePageViewModel,
                                authUserViewModel,
                                watchDialog.value.mode,
                                { watchDialog.value = it },
                            )
                        }
                        // clip comes before clickable, so the press indication stays inside the
                        // rounded shape. padding comes after clickable, so the padded margin is
                        // tappable too.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(20))
                                .fillMaxWidth()
                                .clickable {
                                    // Receives the Success state and every holder above, including
                                    // showAuthDialog, watchDialog and showPlayer. Its writes to
                                    // those holders are what make the dialogs and overlay above
                                    // appear.
                                    openContinueWatching(
                                        scope, state, preferences, context, mainGraphsNavController,
                                        showAuthDialog, defaultPlayer, selectedSource, watchDialog, showPlayer
                                    )
                                }
                                .padding(10.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // A missing poster URL becomes an empty string, while the preview URL,
                            // the watched position and the duration must all be present.
                            val posterUrl = items.getOrNull(0)?.anime?.posterUrl ?: ""
                            val previewUrl = items.getOrNull(0)?.progress?.episode?.previewUrl!!
                            val watchedPosition = items.getOrNull(0)?.progress?.position!!
                            val duration = items.getOrNull(0)?.progress?.episode?.duration!!
                            EpisodeThumbnail(posterUrl, previewUrl, watchedPosition, duration)
                            Box(
                                modifier = Modifier.fillMaxWidth().height(100.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(3.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // Shows the episode number followed by the Russian word for
                                    // episode.
                                    Text(
                                        text = "${items.getOrNull(0)?.progress?.episode?.number} эпизод",
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 16.sp,
                                    )
                                    // The translation title is drawn in a fixed grey, rgb(170,
                                    // 170, 170), that does not follow the theme.
                                    Text(
                                        text = items.getOrNull(0)?.progress?.translationTitle!!,
                                        color = Color(AndroidColor.rgb(170, 170, 170)),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 14.sp,
                                    )
                                }
                            }
                        }
                    } else {
                        // For an empty history, shows a Russian hint to watch an episode in the
                        // main or web player, in the theme's outline colour.
                        Box(
                            modifier = Modifier.fillMaxWidth().height(100.dp).padding(10.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = "Посмотрите эпизод аниме в основном или веб-плеере",
                                color = MaterialTheme.colorScheme.outline,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 16.sp,
                            )
                        }
                    }
                }

                is ErrorState -> {
                    // Both the message and the code pass through errorText before ErrorView shows
                    // them.
                    ErrorView(Modifier, errorText(state.message), errorText(state.code))
                }

                is LoadingState -> {
                    LoadingIndicator(Modifier, false)
                }
            }
        }

        /**
         * Friends page: collects friends, incoming requests and the profile from the view model
         * and starts loading them once on entry. It then hands all of them, with the refresh and
         * list state, to FriendsContent under FriendsTopBar.
         */
        @Composable
        @JvmStatic
        fun showFriendsScreen(navController: Navigator, friendsPageViewModel: FriendsPageViewModel) {
            val isRefreshing = remember { mutableStateOf(false) }
            // rememberSwipeRefreshState keeps one state object and copies isRefreshing into it on
            // each recomposition. FriendsContent therefore controls the refresh spinner by writing
            // isRefreshing.
            val swipeRefreshState = rememberSwipeRefreshState(isRefreshing.value)
            val friendsState = friendsPageViewModel.friends.collectAsState()
            val friends = friendsState.value
            val requestsState = friendsPageViewModel.requests.collectAsState()
            val requests = requestsState.value
            val preferences = UserPreferences(LocalContext.current)
            val scope = rememberCoroutineScope()
            val profileState = friendsPageViewModel.profile.collectAsState()
            val profile = profileState.value
            val listState = rememberLazyListState()
            // The load states go in a fixed order: friends, requests, profile. FriendsContent
            // receives them as a single list.
            val loadStates = listOf(friendsState.value, requestsState.value, profileState.value)
            // The Unit key means loadFriends starts once, when the screen enters composition, not
            // on every recomposition.
            LaunchedEffect(Unit) {
                loadFriends(scope, friendsPageViewModel, preferences, profileState, friendsState, requestsState)
            }
            val density = LocalDensity.current
            // The top padding equals the status-bar height: getTop returns pixels and pxToDp
            // converts them. The auth and settings pages pad their Scaffold the same way.
            Scaffold(
                modifier = Modifier.padding(top = pxToDp(WindowInsets.statusBars.getTop(density))),
                topBar = { FriendsTopBar(navController) },
            ) { paddingValues ->
                FriendsContent(
                    paddingValues, loadStates, profile, requests, friends, swipeRefreshState, scope,
                    friendsPageViewModel, preferences, isRefreshing, listState, navController
                )
            }
        }

        /**
         * Thin factory for FileImageSource. The disk cache key and the cache snapshot are optional
         * and default to null.
         */
        @JvmStatic
        fun createFileImageSource(
            file: Path,
            fileSystem: FileSystem,
            diskCacheKey: String? = null,
            closeable: CacheSnapshot? = null,
        ): FileImageSource = FileImageSource(file, fileSystem, diskCacheKey, closeable)

        /**
         * Always passes null as the third constructor argument.
         */
        @JvmStatic
        fun createSourceImageSource(source: BufferedSource, fileSystem: FileSystem): SourceImageSource =
            SourceImageSource(source, fileSystem, null)

        /**
         * Player page: a black row that holds the player box and, in portrait, a drag handle and
         * the episodes panel. playerType chooses between the native MainPlayer and two web
         * players. All loading starts once in loadPlayerSources, which receives every state holder
         * it fills.
         */
        @Composable
        @JvmStatic
        fun showPlayerScreen(
            mainGraphsNavController: Navigator,
            playerArgs: PlayerArgs,
            url: String,
            playerViewModel: PlayerViewModel,
            episodesViewModel: EpisodesViewModel,
            settingsPageViewModel: SettingsPageViewModel,
            authUserViewModel: AuthUserViewModel,
        ) {
            val accessToken = authUserViewModel.accessToken.collectAsState()
            val scope = rememberCoroutineScope()
            val playerSources = episodesViewModel.playerSources.collectAsState()
            val translations = episodesViewModel.translations.collectAsState()
            val episodeList = episodesViewModel.episodeList.collectAsState()
            val currentEpisode = episodesViewModel.currentEpisode.collectAsState()
            val currentQuality = episodesViewModel.currentQuality.collectAsState()
            val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
            val density = LocalDensity.current
            // The full width is the dp screen width plus the status-bar top inset. The inset is
            // converted from pixels to dp first.
            val fullWidth = screenWidth + with(density) { WindowInsets.statusBars.getTop(density).toDp().value }
            // Reserves a fixed 30 dp for the drag handle, and maxPlayerWidth is what remains.
            // Example: a 400 dp screen with a 24 dp inset gives a 424 dp full width and a 394 dp
            // maximum.
            val handleWidth = 30f
            val maxPlayerWidth = fullWidth - handleWidth
            val animeDetails = playerViewModel.animeDetails.collectAsState()
            val episodeCount = playerViewModel.episodeCount.collectAsState()
            val watchProgress = playerViewModel.watchProgress.collectAsState()
            val dragOffset = remember { mutableStateOf(0f) }
            val playerType = playerViewModel.playerType.collectAsState()
            val selectedEpisode = playerViewModel.selectedEpisode.collectAsState()
            val selectedTranslation = playerViewModel.selectedTranslation.collectAsState()
            val landscape = isLandscape()
            val subtitles = episodesViewModel.subtitles.collectAsState()
            val audioTracks = episodesViewModel.audioTracks.collectAsState()
            // Read from remote config once and remembered, so later config changes do not reach
            // this screen. The domain feeds PlayerUnavailable and both web-player URLs.
            val checkDomain = remember {
                mutableStateOf(playerViewModel.remoteConfig.getString("check_domain"))
            }
            // Runs once. The branches below wait on the episodesViewModel states that this call
            // fills.
            LaunchedEffect(Unit) {
                loadPlayerSources(
                    episodesViewModel, playerViewModel, playerArgs, animeDetails, episodeCount, subtitles,
                    audioTracks, selectedEpisode, currentEpisode, currentQuality, selectedTranslation, watchProgress
                )
            }
            // The max width plus the handle equals fullWidth again: 424 dp in the example.
            val rowWidth = maxPlayerWidth + handleWidth
            Row(
                modifier = Modifier
                    .width(rowWidth.dp)
                    .fillMaxHeight()
                    .background(Color.Black, RectangleShape),
            ) {
                // Starts at half the available width (197 dp in the example) and is remembered
                // inside the Row. The drag handle and the landscape branch write to it.
                val playerWidth = remember { mutableStateOf((maxPlayerWidth / 2).dp) }
                val minPlayerWidth = maxPlayerWidth / 2
                // coerceIn clamps the stored width to the range from half to max, so a drag past
                // either end stops there. widthIn repeats those bounds as layout constraints, and
                // animateContentSize animates width changes.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(playerWidth.value.coerceIn(minPlayerWidth.dp, maxPlayerWidth.dp))
                        .widthIn(minPlayerWidth.dp, maxPlayerWidth.dp)
                        .animateContentSize(),
                ) {
                    // The player types are Russian labels for the main player, the source player
                    // and the web player. Any other value leaves the box empty.
                    when (playerType.value) {
                        "Основной" -> {
                            // Waits until the sources, the episode list and the translations have
                            // all left Loading. Until then a white spinner is shown on black.
                            if (playerSources.value !is LoadingState &&
                                episodeList.value !is LoadingState &&
                                translations.value !is LoadingState
                            ) {
                                // && binds tighter than ||. The player is unavailable when both
                                // the episode list and the sources failed, or when url is the
                                // literal text "null". A single failure still goes on to
                                // MainPlayer.
                                if (episodeList.value is ErrorState && playerSources.value is ErrorState ||
                                    url == "null"
                                ) {
                                    Box(modifier = Modifier.background(Color.Black, RectangleShape).fillMaxSize()) {
                                        // The retry action calls retryPlayer on this screen's
                                        // coroutine scope.
                                        PlayerUnavailable(
                                            Modifier.align(Alignment.Center),
                                            mainGraphsNavController,
                                            playerArgs,
                                            checkDomain.value,
                                            { retryPlayer(scope, playerViewModel) },
                                        )
                                    }
                                } else {
                                    MainPlayer(
                                        Modifier.fillMaxSize(),
                                        mainGraphsNavController,
                                        url,
                                        playerArgs,
                                        settingsPageViewModel,
                                        episodesViewModel,
                                        authUserViewModel,
                                    )
                                }
                            } else {
                                Box(modifier = Modifier.background(Color.Black, RectangleShape).fillMaxSize()) {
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

                        "Плеер источника" -> {
                            // Builds the web-player URL from the remote-config domain, the
                            // selected translation and the animeId. The selected episode is
                            // converted with toInt, season is fixed at 1, and startFrom comes from
                            // the player arguments.
                            WebPlayerView(
                                "https://player.${checkDomain.value}/?player=kodik&translation=${selectedTranslation.value}" +
                                    "&id=${playerArgs.animeId}&episode=${selectedEpisode.value.toInt()}" +
                                    "&season=1&wvtoken=YOUR_WV_TOKEN&access=${accessToken.value}" +
                                    "&startFrom=${playerArgs.startFrom}"
                            )
                        }

                        "Веб-плеер" -> {
                            // Same query as the branch above; only the player parameter differs.
                            WebPlayerView(
                                "https://player.${checkDomain.value}/?player=brilador&translation=${selectedTranslation.value}" +
                                    "&id=${playerArgs.animeId}&episode=${selectedEpisode.value.toInt()}" +
                                    "&season=1&wvtoken=YOUR_WV_TOKEN&access=${accessToken.value}" +
                                    "&startFrom=${playerArgs.startFrom}"
                            )
                        }

                        else -> {}
                    }
                }
                // Portrait only: weight(1f) gives the width left after the player box to the
                // handle and the episodes panel.
                if (!landscape) {
                    Row(
                        modifier = Modifier.weight(1f).background(Color.Black, RectangleShape),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                    ) {
                        // Dragging calls resizePlayerOnDrag with the shared dragOffset and
                        // playerWidth. The new width then passes through the coerceIn clamp above.
                        PlayerResizeHandle(
                            Modifier
                                .scrollable(rememberScrollState(), Orientation.Horizontal)
                                .pointerInput(Unit) { resizePlayerOnDrag(dragOffset, playerWidth) },
                            playerViewModel,
                        )
                        EpisodesPanel(playerArgs.animeId, authUserViewModel, playerViewModel, episodesViewModel)
                    }
                } else {
                    // In landscape the stored width is set to the whole row, and coerceIn then
                    // caps the box at maxPlayerWidth (394 dp in the example). This write happens
                    // during composition.
                    playerWidth.value = rowWidth.dp
                }
            }
        }

        /**
         * Auth page: a Scaffold with AuthTopBar, and AuthContent below it. AuthContent receives
         * the collected auth state and a swipe-refresh state tied to isRefreshing.
         */
        @Composable
        @JvmStatic
        fun showAuthScreen(navController: Navigator, authUserViewModel: AuthUserViewModel) {
            val scope = rememberCoroutineScope()
            val context = LocalContext.current
            UserPreferences(context).tokenFlow.collectAsState(initial = "")
            val authState = authUserViewModel.authState.collectAsState()
            val isRefreshing = remember { mutableStateOf(false) }
            val swipeRefreshState = rememberSwipeRefreshState(isRefreshing.value)
            val density = LocalDensity.current
            Scaffold(
                modifier = Modifier.padding(top = pxToDp(WindowInsets.statusBars.getTop(density))),
                topBar = { AuthTopBar(navController) },
            ) { paddingValues ->
                AuthContent(paddingValues, swipeRefreshState, scope, authUserViewModel, isRefreshing, authState)
            }
        }

        /**
         * Settings page: starts loadSettings once to fill the account state. It then shows
         * SettingsContent with the app settings, account state, preferences and a SettingsStorage
         * built from the context. The top bar also gets the scope and the view model.
         */
        @Composable
        @JvmStatic
        fun showSettingsScreen(navController: Navigator, settingsPageViewModel: SettingsPageViewModel) {
            val context = LocalContext.current
            val preferences = UserPreferences(context)
            val settingsStorage = SettingsStorage(context)
            val scope = rememberCoroutineScope()
            val appSettings = settingsPageViewModel.appSettings.collectAsState()
            val accountState = settingsPageViewModel.accountState.collectAsState()
            val isRefreshing = remember { mutableStateOf(false) }
            val swipeRefreshState = rememberSwipeRefreshState(isRefreshing.value)
            LaunchedEffect(Unit) {
                loadSettings(accountState, preferences, settingsPageViewModel)
            }
            val density = LocalDensity.current
            Scaffold(
                modifier = Modifier.padding(top = pxToDp(WindowInsets.statusBars.getTop(density))),
                topBar = { SettingsTopBar(navController, scope, settingsPageViewModel) },
            ) { paddingValues ->
                SettingsContent(
                    paddingValues, swipeRefreshState, scope, settingsPageViewModel, preferences,
                    accountState, isRefreshing, appSettings, settingsStorage
                )
            }
        }

        /**
         * The box is 60% of the width. Its height is half the screen height plus topOffset, 10 dp
         * padding included: an 800 dp screen with topOffset 40 gives 440 dp.
         */
        @Composable
        @JvmStatic
        fun showAnimeDetailSheet(
            topOffset: Float,
            mainGraphsNavController: Navigator,
            animeInfo: AnimeInfo,
            sheetState: AnimeSheetState,
            animePageViewModel: AnimePageViewModel,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height((LocalConfiguration.current.screenHeightDp.toFloat() / 2 + topOffset).dp)
                    .padding(10.dp),
                contentAlignment = Alignment.Center,
            ) {
                AnimeDetailsCard(
                    Modifier.fillMaxWidth(), mainGraphsNavController, animeInfo, animePageViewModel, sheetState
                )
            }
        }

        /**
         * Wraps a Material3 Button. Colours default to the theme's primary and onPrimary, padding
         * to 15 dp horizontal and 5 dp vertical. ButtonLabel draws the text with the icon
         * resource, which may be null.
         */
        @Composable
        @JvmStatic
        fun showActionButton(
            modifier: Modifier,
            text: String,
            enabled: Boolean = true,
            containerColor: Color = MaterialTheme.colorScheme.primary,
            contentColor: Color = MaterialTheme.colorScheme.onPrimary,
            shape: Shape = ButtonDefaults.shape,
            contentPadding: PaddingValues = PaddingValues(15.dp, 5.dp, 15.dp, 5.dp),
            iconRes: Int? = null,
            onClick: () -> Unit,
        ) {
            Button(
                onClick = { onClick() },
                modifier = modifier,
                enabled = enabled,
                shape = shape,
                colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
                contentPadding = contentPadding,
            ) {
                ButtonLabel(iconRes, text)
            }
        }

        /**
         * A title and subtitle with a trailing Switch. Tapping the row and toggling the switch
         * both call onClick. The switch shows checked exactly as given, so it changes only when
         * the caller flips checked.
         */
        @Composable
        @JvmStatic
        fun showTextActionItem(title: String, subtitle: String, checked: Boolean, onClick: () -> Unit) {
            Box(
                modifier = Modifier.fillMaxWidth().clickable { onClick() },
                contentAlignment = Alignment.CenterStart,
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the texts all the width the switch leaves free. Titles are
                    // cut at 2 lines and subtitles at 4, with an ellipsis.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = title,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                        Text(
                            text = subtitle,
                            color = Color.White.copy(alpha = 0.7f),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            lineHeight = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 4,
                        )
                    }
                    Switch(
                        checked = checked,
                        onCheckedChange = { onClick() },
                        modifier = Modifier.padding(start = 10.dp),
                    )
                }
            }
        }

        /**
         * True when the evaluated type's enum ordinal is 1 or 3. The result depends on the enum's
         * declaration order, so reordering that enum changes it.
         */
        @JvmStatic
        fun DivItemSpec.isFlaggedType(resolver: ExpressionResolver): Boolean {
            val ordinal = type.evaluate(resolver).ordinal
            return ordinal == 1 || ordinal == 3
        }

        @JvmStatic
        fun isWavFile(input: ExtractorInput): Boolean {
            // One 8-byte scratch buffer serves both reads. The form-type read overwrites its first
            // 4 bytes, and setPosition(0) makes readInt return them.
            val scratch = ParsableByteArray(8)
            val riffFormat = ChunkHeader.peek(input, scratch).id
            // "RIFF" or "RF64"
            if (riffFormat != 1380533830 && riffFormat != 1380333108) {
                // Neither accepted RIFF id matched: the input is not treated as WAV, and nothing
                // is logged.
                return false
            }
            // peekFully does not advance the input's read position. With allowEndOfInput false, it
            // throws instead of returning false if the input ends first.
            input.peekFully(scratch.data, 0, 4, false)
            scratch.setPosition(0)
            val formType = scratch.readInt()
            // "WAVE"
            if (formType != 1463899717) {
                Log.e("WavHeaderReader", "Unsupported form type: $formType")
                return false
            }
            return true
        }

        /**
         * Turns a GMT timestamp given as [year, month 1-12, day, hour, minute, second] into a
         * Russian "… ago" phrase. A list shorter than 6 gives a fixed Russian not-enough-data
         * text.
         */
        @JvmStatic
        fun formatRelativeTime(timestamps: List<Number>): String {
            if (timestamps.size < 6) return "Недостаточно данных"

            // 1. Создаем календарь для сервера (GMT+0)
            val gmt0Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
            // Calendar months are 0-based, hence the - 1. Entries past the sixth are ignored, and
            // each Number is truncated by toInt.
            gmt0Calendar.set(
                timestamps[0].toInt(), timestamps[1].toInt() - 1, timestamps[2].toInt(),
                timestamps[3].toInt(), timestamps[4].toInt(), timestamps[5].toInt()
            )

            // 2. Текущий момент в локальной зоне пользователя
            val localCalendar = Calendar.getInstance(TimeZone.getDefault())

            // 3. Рассчитываем разницу напрямую в миллисекундах
            val diffMillis = localCalendar.timeInMillis - gmt0Calendar.timeInMillis
            // floor rounds downward. A timestamp in the future gives a negative count, which falls
            // into the first branch.
            val diffSeconds = floor(diffMillis / 1000.0).toInt()

            return when {
                // The branches test ascending limits: a minute, an hour, a day, a week (604800 s)
                // and four weeks (2419200 s). Each count is the floor of the span divided by its
                // unit.
                diffSeconds < 60 -> "несколько секунд назад"
                diffSeconds < 3600 -> {
                    val minutes = floor(diffSeconds / 60.0).toInt()
                    "$minutes ${pluralForm(minutes, "минуту", "минуты", "минут")} назад"
                }

                diffSeconds < 86400 -> {
                    // Example: 7200 s gives 2 hours, and pluralForm(2) picks the "few" form.
                    val hours = floor(diffSeconds / 3600.0).toInt()
                    "$hours ${pluralForm(hours, "час", "часа", "часов")} назад"
                }

                diffSeconds < 604800 -> {
                    val days = floor(diffSeconds / 86400.0).toInt()
                    "$days ${pluralForm(days, "день", "дня", "дней")} назад"
                }

                // Weeks run up to 28 days. Beyond that, months are counted as 28-day blocks, so 40
                // days (3456000 s) gives 1 month.
                diffSeconds < 2419200 -> {
                    val weeks = floor(diffSeconds / 604800.0).toInt()
                    "$weeks ${pluralForm(weeks, "неделю", "недели", "недель")} назад"
                }

                else -> {
                    val months = floor(diffSeconds / 2419200.0).toInt()
                    "$months ${pluralForm(months, "месяц", "месяца", "месяцев")} назад"
                }
            }
        }

        /**
         * Writes translated text back into Compose. Each response whose virtual id maps to a
         * current semantics node is applied through that node's text-substitution action.
         */
        @JvmStatic
        fun applyViewTranslations(
            contentCaptureManager: AndroidContentCaptureManager,
            responses: LongSparseArray<ViewTranslationResponse>,
        ) {
            // Iterates by index, because LongSparseArray keys are sparse.
            val size = responses.size()
            for (i in 0 until size) {
                val virtualId = responses.keyAt(i)
                // A missing response, text value or text skips only that entry.
                val response = responses.get(virtualId) ?: continue
                val translatedValue = response.getValue(ViewTranslationRequest.ID_TEXT) ?: continue
                val translatedText = translatedValue.text ?: continue
                // Responses are keyed by Long, but currentSemanticsNodes is indexed by Int, hence
                // toInt. Ids with no current node are skipped.
                val semanticsNode =
                    contentCaptureManager.currentSemanticsNodes[virtualId.toInt()]?.semanticsNode ?: continue
                // Only nodes whose unmerged config holds SetTextSubstitution receive the text; the
                // ?. chain skips the rest silently.
                semanticsNode.unmergedConfig
                    .getOrNull(SemanticsActions.SetTextSubstitution)
                    ?.action
                    ?.invoke(AnnotatedString(translatedText.toString()))
            }
        }

        /**
         * Fixed and expression size specs both carry a Long expression in value. Any other size
         * spec becomes the constant 0.
         */
        @JvmStatic
        fun DivSizeSpec.toLongExpression(): Expression<Long> {
            if (this is FixedSizeSpec) {
                return value
            }
            if (this is ExpressionSizeSpec) {
                return value
            }
            return Expression.ConstantExpression(0L)
        }

        // Picks the Russian plural form for n: one, few (2-4), many
        @JvmStatic
        fun pluralForm(n: Int, form1: String, form2: String, form5: String): String {
            // The 11..14 check runs first, so 11–14 and 111–114 take form5. Otherwise 1, 21 and
            // 101 take form1, endings 2–4 (such as 22) take form2, and the rest take form5. Kotlin
            // % keeps the sign, so n = -1 gives form5.
            val lastTwoDigits = n % 100
            val lastDigit = n % 10
            if (lastTwoDigits in 11..14) {
                return form5
            }
            if (lastDigit == 1) {
                return form1
            }
            if (lastDigit in 2..4) {
                return form2
            }
            return form5
        }
    }

    /**
     * By default does nothing; only subclasses that override it react to scroll requests.
     */
    open fun scrollTo(position: Int, sizeUnit: SizeUnit, animated: Boolean) {
    }

    abstract fun setVisible(visible: Boolean)

    abstract fun setMode(mode: Int)

    abstract fun setIndex(index: Int)

    /**
     * No default exists for getCount or getExtraCount, so each subclass must report both.
     */
    abstract fun getCount(): Int

    abstract fun getExtraCount(): Int

    abstract fun getMetrics(): DisplayMetrics

    /**
     * Both offsets default to 0 unless a subclass overrides them.
     */
    open fun getExtraOffset(): Int {
        return 0
    }

    open fun getOffset(): Int {
        return 0
    }
}
