/*
 * Supplies the padded content of an anime screen as a composable function object that is built in
 * one of two modes. Each public constructor fixes a variant number and stores its own set of view
 * models, states and controllers, several of them in Any? fields; invoke switches on that number
 * and casts those fields back to the types that constructor passed. Both modes fill the screen
 * with a surface-coloured Box and wrap their content in SwipeRefresh, driven by the shared
 * SwipeRefreshState and a remembered refresh action. Mode 1 also reads the loaded anime from
 * uiState to draw its top bar, and it may raise the adult warning flag.
 */
package app.anime.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import app.backend.ActualBackendDomain
import app.comments.CommentsViewModel
import anime.models.GetAnimeInfo
import app.api.HandleResponse.HandleUiState
import app.ui.screens.AnimeRefreshAction
import app.ui.screens.ValueLaunchAction
import app.ui.screens.ageRatingLabel
import app.ui.screens.show
import app.util.pxToDp
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel

/**
 * The primary constructor is private, so instances come only from the two secondary constructors,
 * and each of those sets variant; the fields typed Any? hold different types depending on which
 * constructor ran.
 */
class AnimeInfoScreen private constructor(
    private val variant: Int,
    private val theme: LazyListState,
    private val navigation: SwipeRefreshState,
    private val onOpen: CoroutineScope,
    private val onRetry: AuthViewModel,
    private val animeId: Long,
    private val uiState: MutableState<HandleUiState?>,
    private val sizeState: MutableState<Color>,
    private val ageState: MutableState<Int?>,
    private val adultWarning: MutableState<Boolean?>,
    private val episodeCount: MutableState<Int?>,
    private val bounds: Any?,
    private val shape: Any?,
    private val tabState: NavHostController,
    private val content: Any?,
    private val header: Any?,
    private val footer: Any?,
    private val extras: Any?,
    private val details: SnackbarHostState,
    private val info: MutableState<*>,
) : (PaddingValues, Composer?, Int) -> Unit {

    /**
     * Builds mode 1, where bounds, shape, content, header, footer and extras receive a
     * MainViewModel, LibraryViewModel, NavHostController, FoldersViewModel, AnimeFoldersViewModel
     * and AuthSource, matching the casts in the else branch of invoke.
     */
    constructor(
        theme: LazyListState,
        navigation: SwipeRefreshState,
        onOpen: CoroutineScope,
        onRetry: AuthViewModel,
        animeId: Long,
        uiState: MutableState<HandleUiState?>,
        sizeState: MutableState<Color>,
        ageState: MutableState<Int?>,
        adultWarning: MutableState<Boolean?>,
        episodeCount: MutableState<Int?>,
        bounds: MainViewModel,
        shape: LibraryViewModel,
        tabState: NavHostController,
        content: NavHostController,
        header: FoldersViewModel,
        footer: AnimeFoldersViewModel,
        extras: AuthSource,
        details: SnackbarHostState,
        info: MutableState<*>,
    ) : this(
        variant = 1,
        theme = theme,
        navigation = navigation,
        onOpen = onOpen,
        onRetry = onRetry,
        animeId = animeId,
        uiState = uiState,
        sizeState = sizeState,
        ageState = ageState,
        adultWarning = adultWarning,
        episodeCount = episodeCount,
        bounds = bounds,
        shape = shape,
        tabState = tabState,
        content = content,
        header = header,
        footer = footer,
        extras = extras,
        details = details,
        info = info,
    )

    /**
     * Builds mode 0, with its parameters in a different order from the primary constructor: header
     * gets a CommentsViewModel, footer a String, extras an ActualBackendDomain, and bounds, shape
     * and content get MutableState objects, matching the casts in branch 0.
     */
    constructor(
        navigation: SwipeRefreshState,
        onOpen: CoroutineScope,
        onRetry: AuthViewModel,
        uiState: MutableState<HandleUiState?>,
        sizeState: MutableState<Color>,
        theme: LazyListState,
        ageState: MutableState<Int?>,
        header: CommentsViewModel,
        animeId: Long,
        adultWarning: MutableState<Boolean?>,
        episodeCount: MutableState<Int?>,
        info: MutableState<*>,
        tabState: NavHostController,
        footer: String,
        extras: ActualBackendDomain,
        bounds: MutableState<*>,
        shape: MutableState<*>,
        details: SnackbarHostState,
        content: MutableState<*>,
    ) : this(
        variant = 0,
        theme = theme,
        navigation = navigation,
        onOpen = onOpen,
        onRetry = onRetry,
        animeId = animeId,
        uiState = uiState,
        sizeState = sizeState,
        ageState = ageState,
        adultWarning = adultWarning,
        episodeCount = episodeCount,
        bounds = bounds,
        shape = shape,
        tabState = tabState,
        content = content,
        header = header,
        footer = footer,
        extras = extras,
        details = details,
        info = info,
    )

    @Composable
    override fun invoke(padding: PaddingValues, composer: Composer?, changed: Int) {
        // Each constructor pairs its variant with the types its branch casts to, so those casts
        // succeed for any instance; variant 1 is handled by the else branch.
        when (variant) {
            0 -> Box(
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
                contentAlignment = Alignment.Center,
            ) {
                // Keyed on onOpen and onRetry only, so the same action object survives
                // recompositions and is rebuilt only when one of those two changes; uiState and
                // sizeState are the ones captured when it was last built.
                val onRefresh = remember(onOpen, onRetry) {
                    RefreshAction(onOpen, uiState, sizeState, onRetry, 0)
                }
                // The refresh indicator is pushed down by the caller's top padding, and the list
                // content receives the same padding value.
                SwipeRefresh(
                    state = navigation,
                    onRefresh = onRefresh,
                    indicatorPadding = PaddingValues(top = padding.calculateTopPadding()),
                    content = rememberComposableLambda(
                        1684986763,
                        true,
                        AnimeSectionList(
                            padding,
                            theme,
                            ageState,
                            onOpen,
                            onRetry,
                            header as CommentsViewModel,
                            animeId,
                            adultWarning,
                            episodeCount,
                            info,
                            tabState,
                            footer as String,
                            extras as ActualBackendDomain,
                            bounds as MutableState<*>,
                            shape as MutableState<*>,
                            details,
                            content as MutableState<*>,
                        ),
                    ),
                )
            }
            else -> Box(
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
                contentAlignment = Alignment.Center,
            ) {
                // Top bar height: status bar inset plus the bar itself
                val topBarHeight = pxToDp(WindowInsets.statusBars.getTop(LocalDensity.current)) + 60.dp
                // Requires uiState to hold HandleUiState.Success with GetAnimeInfo data; any other
                // value, including null, makes this cast throw, so mode 1 must only be composed
                // once the anime has loaded.
                val animeTitle = (uiState.value as HandleUiState.Success<GetAnimeInfo>).data.title
                // topBarHeight is the pxToDp result for the status bar top inset plus 60 dp, so a
                // 24 dp result gives 84 dp; sizeState supplies the colour passed with the title
                // and list state.
                show(topBarHeight, animeTitle, theme, sizeState.value)
                // Flag adult titles for users younger than 18
                if (ageRatingLabel((uiState.value as HandleUiState.Success<GetAnimeInfo>).data.ageRating) == "18+") {
                    // Waits for a known age; nothing is flagged while ageState is null. The flag is
                    // only ever set to true here, never cleared.
                    val age = ageState.value
                    // For example, an age of 17 sets the flag, while an age of 18 or more leaves
                    // it as it was.
                    if (age != null && age < 18) {
                        adultWarning.value = true
                    }
                }
                // Also keyed on animeId, so opening another anime gives a fresh action that
                // carries the new id; episodeCount is not a key.
                val onRefresh = remember(onOpen, onRetry, animeId) {
                    AnimeRefreshAction(onOpen, episodeCount, onRetry, animeId)
                }
                // Unlike mode 0, this SwipeRefresh sets no indicatorPadding, and uiState and
                // adultWarning, including any flag set above, are passed on to the content.
                SwipeRefresh(
                    state = navigation,
                    onRefresh = onRefresh,
                    content = rememberComposableLambda(
                        -1947354381,
                        true,
                        ValueLaunchAction(
                            animeId,
                            bounds as MainViewModel,
                            shape as LibraryViewModel,
                            tabState,
                            content as NavHostController,
                            theme,
                            onRetry,
                            header as FoldersViewModel,
                            footer as AnimeFoldersViewModel,
                            extras as AuthSource,
                            details,
                            info,
                            adultWarning,
                            uiState,
                        ),
                    ),
                )
            }
        }
    }
}
