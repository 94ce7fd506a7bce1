/*
 * Draws one of three screen bodies, chosen by the constructor: an anime-details body with
 * pull-to-refresh around a DebugInfoContent list; a folder-list body that shows a list, an error
 * message or a spinner according to a loaded UI state; or a single library item. As in
 * DebugInfoContent, each constructor fills shared, mostly untyped fields and a variant number, and
 * invoke casts the fields back for that variant's branch. Only the folder-list branch reads the
 * argument of invoke, for its top padding. Refresh and effect objects are built inside remember,
 * and the folder branch starts two LaunchedEffects whose keys decide when they restart.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.api.HandleResponse.HandleUiState as UiState
import app.settings.SettingsStore
import app.storage.UserStore
import app.ui.effects.FolderSelectionEffect
import app.ui.effects.RefreshFoldersAction
import app.ui.effects.ScrollToSavedPosition
import app.ui.items.LibraryItem
import app.ui.refresh.RefreshAnimeAction
import app.ui.util.pxToDp
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthViewModel
import app.viewmodel.DownloadViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.ProfileViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.coroutines.CoroutineScope

/**
 * Debug screen content, one variant per constructor.
 */
class DebugScreenContent {
    /**
     * 0 for the anime-details constructor, 1 for the folder-list constructor and 2 for the
     * library-item constructor.
     */
    private val variant: Int
    /**
     * An AnimeDetailsViewModel in variant 0 and a LazyListState in variants 1 and 2. Like the
     * other Any? fields, it is cast back in invoke.
     */
    private val header: Any?
    private val handler: Any?
    private val text: Any?
    private val environment: Any?
    private val extraState: Any?
    private val data: MutableState<*>
    /**
     * In the library-item variant, both item.value and data.value are read as Strings.
     */
    private val item: MutableState<*>
    /**
     * Its value is read as a Number in the folder-list variant, where it keys the folder-selection
     * effect, and as a Color in the library-item variant.
     */
    private val modifier: MutableState<*>
    /**
     * A MutableState in variants 0 and 1, and a MainViewModel in variant 2. The folder branch
     * passes it to both RefreshFoldersAction and FolderListContent.
     */
    private val isCopied: Any?
    private val dataSource: Any?
    private val navController: NavHostController
    /**
     * A SnackbarHostState in variants 1 and 2 and a MutableState in variant 0.
     */
    private val onClose: Any?

    /**
     * Folder list screen body with pull-to-refresh.
     */
    constructor(
        header: LazyListState,
        handler: DownloadViewModel,
        text: UserStore,
        environment: SwipeRefreshState,
        extraState: CoroutineScope,
        data: MutableState<*>,
        item: MutableState<*>,
        modifier: MutableState<*>,
        isCopied: MutableState<*>,
        dataSource: MutableState<*>,
        navController: NavHostController,
        onClose: SnackbarHostState,
    ) {
        // Variant 1, the only branch that reads the argument of invoke.
        variant = 1
        this.header = header
        this.handler = handler
        this.text = text
        this.environment = environment
        this.extraState = extraState
        this.data = data
        this.item = item
        this.modifier = modifier
        this.isCopied = isCopied
        this.dataSource = dataSource
        this.navController = navController
        this.onClose = onClose
    }

    /**
     * Anime details screen body with pull-to-refresh.
     */
    constructor(
        environment: SwipeRefreshState,
        extraState: CoroutineScope,
        header: AnimeDetailsViewModel,
        data: MutableState<*>,
        navController: NavHostController,
        item: MutableState<*>,
        modifier: MutableState<*>,
        isCopied: MutableState<*>,
        dataSource: MutableState<*>,
        handler: MutableState<*>,
        text: MutableState<*>,
        onClose: MutableState<*>,
    ) {
        // Variant 0 forwards most of its states unchanged to DebugInfoContent.
        variant = 0
        this.environment = environment
        this.extraState = extraState
        this.header = header
        this.data = data
        this.navController = navController
        this.item = item
        this.modifier = modifier
        this.isCopied = isCopied
        this.dataSource = dataSource
        this.handler = handler
        this.text = text
        this.onClose = onClose
    }

    /**
     * Single library list item.
     */
    constructor(
        data: MutableState<*>,
        item: MutableState<*>,
        navController: NavHostController,
        environment: NavHostController,
        extraState: SettingsStore,
        header: LazyListState,
        isCopied: MainViewModel,
        dataSource: AuthViewModel,
        handler: AnimeFoldersViewModel,
        text: ProfileViewModel,
        onClose: SnackbarHostState,
        modifier: MutableState<*>,
    ) {
        // Variant 2 is drawn by the else branch, which hands every field to LibraryItem.
        variant = 2
        this.data = data
        this.item = item
        this.navController = navController
        this.environment = environment
        this.extraState = extraState
        this.header = header
        this.isCopied = isCopied
        this.dataSource = dataSource
        this.handler = handler
        this.text = text
        this.onClose = onClose
        this.modifier = modifier
    }

    /**
     * arg must be a PaddingValues when variant is 1. The other branches ignore it.
     */
    @Composable
    operator fun invoke(arg: Any) {
        when (variant) {
            0 -> {
                Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
                    // Keeps the refresh indicator below the status bar and the top bar
                    val indicatorPadding = PaddingValues(
                        top = pxToDp(WindowInsets.statusBars.getTop(LocalDensity.current)) + 65.dp,
                    )
                    val scope = extraState as CoroutineScope
                    val viewModel = header as AnimeDetailsViewModel
                    // Remembered on the scope and view model only. data is passed as the same
                    // state object each time, so it is not a key.
                    val onRefresh = remember(scope, viewModel) { RefreshAnimeAction(scope, data, viewModel, 6) }
                    SwipeRefresh(
                        state = environment as SwipeRefreshState,
                        onRefresh = onRefresh,
                        indicatorPadding = indicatorPadding,
                    ) {
                        // The nine arguments match DebugInfoContent's anime-details constructor,
                        // so the inner object takes variant 0 and is drawn at once. This class's
                        // modifier fills the inner isCopied slot, and isCopied, dataSource and
                        // handler each shift one slot along. text keeps its slot, and onClose
                        // fills environment.
                        DebugInfoContent(
                            navController,
                            viewModel,
                            item,
                            modifier,
                            isCopied as MutableState<*>,
                            dataSource as MutableState<*>,
                            handler as MutableState<*>,
                            text as MutableState<*>,
                            onClose as MutableState<*>,
                        )()
                    }
                }
            }
            1 -> {
                // Only the top padding of innerPadding is applied. Side and bottom insets are not
                // used.
                val innerPadding = arg as PaddingValues
                Box(
                    modifier = Modifier.padding(top = innerPadding.calculateTopPadding())
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surface),
                ) {
                    // data.value must be a UiState, and a null value makes this cast throw.
                    // Success draws the list, Error draws a centred message, and any other state
                    // draws a spinner.
                    when (val value = data.value as UiState) {
                        is SuccessState -> {
                            val listState = header as LazyListState
                            // The second argument is the effect's block. The coroutine restarts
                            // only when listState changes. A new Success value rebuilds the
                            // remembered block, but a running effect keeps the block it started
                            // with.
                            LaunchedEffect(
                                listState,
                                remember(listState, value) { ScrollToSavedPosition(listState, value, item, modifier) },
                            )
                            val downloadViewModel = handler as DownloadViewModel
                            val userStore = text as UserStore
                            // Keyed on modifier's numeric value, so a change such as 0 to 3
                            // cancels the running folder-selection effect and starts it again.
                            // modifier.value must be a Number.
                            LaunchedEffect(
                                (modifier.value as Number).toInt(),
                                remember(downloadViewModel, userStore) {
                                    FolderSelectionEffect(item, downloadViewModel, userStore, modifier)
                                },
                            )
                            val scope = extraState as CoroutineScope
                            val refreshing = isCopied as MutableState<*>
                            // Remembered on scope, view model and store. refreshing is the same
                            // state object across recompositions, so it is not a key.
                            val onRefresh = remember(scope, downloadViewModel, userStore) {
                                RefreshFoldersAction(scope, refreshing, downloadViewModel, userStore, 1)
                            }
                            SwipeRefresh(state = environment as SwipeRefreshState, onRefresh = onRefresh) {
                                // A new FolderListContent is built from the current Success value
                                // and invoked on each recomposition of this branch.
                                FolderListContent(
                                    value,
                                    listState,
                                    dataSource as MutableState<*>,
                                    navController,
                                    downloadViewModel,
                                    refreshing,
                                    onClose as SnackbarHostState,
                                )()
                            }
                        }
                        is ErrorState -> {
                            // Title and message each pass through toDisplayText before
                            // ErrorMessage shows them centred in the box.
                            ErrorMessage(
                                Modifier.align(Alignment.Center),
                                toDisplayText(value.title),
                                toDisplayText(value.message),
                            )
                        }
                        else -> {
                            // A 35 dp round-capped spinner, centred in the box, is shown while the
                            // state is neither Success nor Error.
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center).size(35.dp),
                                color = MaterialTheme.colorScheme.primary,
                                strokeWidth = 4.dp,
                                trackColor = MaterialTheme.colorScheme.surfaceVariant,
                                strokeCap = StrokeCap.Round,
                            )
                        }
                    }
                }
            }
            else -> {
                // Both navController and environment are NavHostControllers here. data.value and
                // item.value must be Strings and modifier.value a Color, or the casts throw.
                LibraryItem(
                    navController,
                    environment as NavHostController,
                    extraState as SettingsStore,
                    header as LazyListState,
                    data.value as String,
                    item.value as String,
                    isCopied as MainViewModel,
                    dataSource as AuthViewModel,
                    handler as AnimeFoldersViewModel,
                    text as ProfileViewModel,
                    onClose as SnackbarHostState,
                    modifier.value as Color,
                )
            }
        }
    }
}
