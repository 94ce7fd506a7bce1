/*
 * Packs the state for several Compose screens into one object: a kind number plus seven untyped
 * slots. Each secondary constructor fixes a kind and puts its arguments into the slots in the
 * order that kind's branch expects. Calling invoke inside a composition switches on kind, casts
 * the slots back to concrete types and emits one of ten screen fragments, such as a rating button,
 * a rating sheet, a QR scanner, a login web page, a feed or an account screen. The receiver passed
 * to invoke is read as PaddingValues by the branches that offset their content. Because every slot
 * is cast unchecked, a constructor and its branch must agree on slot order and types; a mismatch
 * surfaces only as a ClassCastException when that branch runs.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import app.config.ServerConfig
import app.model.TitleInfo
import app.api.HandleResponse.HandleUiState as UiState
import app.storage.SettingsStore
import app.storage.UserStore
import app.ui.account.AccountSheet
import app.ui.common.CameraPermissionScreen
import app.ui.common.QrScanHint
import app.ui.common.RefreshBox
import app.ui.common.TitleHeader
import app.ui.components.ContinueWatchingSection
import app.ui.components.ErrorMessage
import app.ui.components.TitleGrid
import app.ui.components.displayText
import app.ui.divider.HorizontalLine
import app.ui.filter.RatingFilter
import app.ui.login.ExternalAppButtonContent
import app.ui.qr.QrCameraPreview
import app.ui.rating.RatingPicker
import app.ui.refresh.PullRefreshState
import app.ui.text.SectionTitle
import app.viewmodel.AnimeViewModel
import app.viewmodel.FeedViewModel
import app.viewmodel.HistoryViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.LoginViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.RatingStat
import app.viewmodel.TvLoginViewModel
import app.viewmodel.UserViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Composable lambda body; [kind] selects the branch that runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?
) {
    /**
     * Builds kind 7, the feed branch; feedViewModel is moved to the second slot and scope to the
     * third, so the stored order differs from the parameter order.
     */
    constructor(
        refreshState: PullRefreshState,
        scope: CoroutineScope,
        feedViewModel: FeedViewModel,
        userStore: UserStore,
        feedState: MutableState<UiState>,
        isRefreshing: MutableState<*>,
        navController: NavHostController
    ) : this(7, refreshState, feedViewModel, scope, userStore, feedState, isRefreshing, navController)

    /**
     * Builds kind 8, read by LoginItemContent: intent goes to the first slot, packageManager to
     * the second, scope to the third, the login sheet state to the fourth, context to the fifth,
     * the login state to the sixth and the config state to the seventh.
     */
    constructor(
        scope: CoroutineScope,
        intent: Intent,
        context: Context,
        packageManager: PackageManager,
        loginSheetState: MutableState<*>,
        loginState: MutableState<*>,
        configState: MutableState<ServerConfig?>
    ) : this(8, intent, packageManager, scope, loginSheetState, context, loginState, configState)

    /**
     * Builds kind 1, the rating statistics list, not kind 0; the ratings state and colour list sit
     * in the first two slots, but branch 1 reads the first slot as a MutableState while branch 0
     * reads it as a Success value.
     */
    constructor(
        scope: CoroutineScope,
        userViewModel: UserViewModel,
        context: Context,
        mainViewModel: MainViewModel,
        ratingsState: MutableState<UiState>,
        filter: RatingFilter,
        colors: List<Color>
    ) : this(1, ratingsState, colors, scope, userViewModel, context, mainViewModel, filter)

    /**
     * Builds kind 6, the login web page; scope is stored third and url fourth, and the seventh
     * slot holds the page state handed to createLoginWebView.
     */
    constructor(
        scope: CoroutineScope,
        navController: NavHostController,
        loginViewModel: LoginViewModel,
        url: String,
        snackbarHostState: SnackbarHostState,
        isLoading: MutableState<Boolean>,
        pageState: MutableState<*>
    ) : this(6, navController, loginViewModel, scope, url, snackbarHostState, isLoading, pageState)

    /**
     * Builds kind 9, which lands in the else branch of invoke; title moves to the second slot and
     * mainViewModel to the sixth.
     */
    constructor(
        sheetState: SheetState,
        mainViewModel: MainViewModel,
        scope: CoroutineScope,
        title: String,
        profileState: MutableState<*>,
        settingsStore: SettingsStore,
        dialogState: MutableState<*>
    ) : this(9, sheetState, title, scope, profileState, settingsStore, mainViewModel, dialogState)

    /**
     * The only secondary constructor that takes kind as an argument, placed last; kinds 0 and 5
     * are set by no other constructor here. The fourth argument must be a ViewModel, which fits
     * branch 0 (UserViewModel) and branch 5 (TvLoginViewModel).
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: ViewModel,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        kind: Int
    ) : this(kind, first, second, third, fourth, fifth, sixth, seventh)

    /**
     * Builds kind 4, the library list; arguments are stored in parameter order, with the filter
     * and sort states in the sixth and seventh slots passed through to libraryItems.
     */
    constructor(
        navController: NavHostController,
        rootNavController: NavHostController,
        scope: CoroutineScope,
        libraryViewModel: LibraryViewModel,
        userStore: UserStore,
        filterState: MutableState<*>,
        sortState: MutableState<*>
    ) : this(4, navController, rootNavController, scope, libraryViewModel, userStore, filterState, sortState)

    /**
     * Builds kind 3; userViewModel and mainViewModel are stored swapped relative to the
     * parameters, landing in the fourth and sixth slots, and branch 3 swaps them back when it
     * calls ContinueWatchingSection.
     */
    constructor(
        navController: NavHostController,
        rootNavController: NavHostController,
        historyViewModel: HistoryViewModel,
        mainViewModel: MainViewModel,
        animeViewModel: AnimeViewModel,
        userViewModel: UserViewModel,
        libraryViewModel: LibraryViewModel
    ) : this(3, navController, rootNavController, historyViewModel, userViewModel, animeViewModel, mainViewModel, libraryViewModel)

    /**
     * Builds kind 2, the rating sheet, with slots in parameter order; rating holds the selected
     * score, where 0 means none, and ratedTitles holds the titles shown for that score.
     */
    constructor(
        titleInfo: TitleInfo,
        snackbarHostState: SnackbarHostState,
        animeViewModel: AnimeViewModel,
        onDismiss: () -> Unit,
        rating: MutableState<Int>,
        ratedTitles: MutableState<UiState>,
        navController: NavHostController
    ) : this(2, titleInfo, snackbarHostState, animeViewModel, onDismiss, rating, ratedTitles, navController)

    /**
     * Must be called from a composition. receiver is cast to PaddingValues in kinds 1, 4, 6, 7 and
     * the else branch and ignored by the others, so those kinds need the scaffold's inner padding
     * passed in.
     */
    @Composable
    operator fun invoke(receiver: Any?) {
        // Any kind outside 0 to 8 falls through to the account screen, so kind 9 and unknown
        // values render the same way.
        when (kind) {
            0 -> {
                // Button coloured after the most frequent rating.
                val ratingState = first as UiState.Success
                val colors = second as List<Color>
                val stats = ratingState.data as List<RatingStat>
                // The button takes the colour at the position of the highest count: for counts 3,
                // 7 and 2, maxBy picks the second stat, indexOf returns 1 and colors[1] is used.
                // Ties go to the first maximum. When every count is zero the theme's
                // surfaceContainerHighest colour is used instead. colors needs at least as many
                // entries as stats.
                val containerColor = if (stats.any { it.count != 0L }) {
                    colors[stats.indexOf(stats.maxBy { it.count })]
                } else {
                    MaterialTheme.colorScheme.surfaceContainerHighest
                }
                // Black text goes on a rating colour and white on the fallback surface colour.
                val contentColor = if (stats.any { it.count != 0L }) Color.Black else Color.White
                // Computed without the zero-count check, so stats must be non-empty even when all
                // counts are zero; maxBy throws NoSuchElementException on an empty list.
                val disabledContainerColor = colors[stats.indexOf(stats.maxBy { it.count })]
                val scope = third as CoroutineScope
                val userViewModel = fourth as UserViewModel
                val context = fifth as Context
                val mainViewModel = sixth as MainViewModel
                val filter = seventh as RatingFilter
                // A click runs submitRating with the filter, view models and context taken from
                // the slots; the label is RatingButtonContent.
                Button(
                    onClick = { submitRating(scope, filter, userViewModel, context, mainViewModel) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonColors(containerColor, contentColor, disabledContainerColor, Color.Black),
                    contentPadding = PaddingValues(15.dp),
                    content = RatingButtonContent
                )
            }
            1 -> {
                // Rating statistics list, or a progress indicator while loading.
                val innerPadding = receiver as PaddingValues
                Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
                    // Reading value here subscribes the Box to the ratings state, so a switch to
                    // Success recomposes it and replaces the spinner with the list.
                    val state = (first as MutableState<UiState>).value
                    if (state is UiState.Success) {
                        val scope = third as CoroutineScope
                        val userViewModel = fourth as UserViewModel
                        val context = fifth as Context
                        val mainViewModel = sixth as MainViewModel
                        // The list starts 20 dp below the scaffold's top padding and spaces items
                        // 15 dp apart; ratingStatsItems gets the same filter, colours, scope, view
                        // models and context that branch 0 uses.
                        LazyColumn(
                            modifier = Modifier,
                            contentPadding = PaddingValues(top = innerPadding.calculateTopPadding() + 20.dp),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            ratingStatsItems(
                                state,
                                seventh as RatingFilter,
                                second as List<Color>,
                                scope,
                                userViewModel,
                                context,
                                mainViewModel
                            )
                        }
                    } else {
                        // Every state other than Success, errors included, shows only this
                        // spinner.
                        CircularProgressIndicator(
                            Modifier.align(Alignment.Center).size(35.dp),
                            color = MaterialTheme.colorScheme.primary,
                            strokeWidth = 4.dp
                        )
                    }
                }
            }
            2 -> {
                // Rating bottom sheet: picker and the titles rated with the same score.
                val systemBarsPadding = WindowInsets.systemBars.asPaddingValues()
                Box(
                    Modifier.fillMaxSize().padding(
                        top = systemBarsPadding.calculateTopPadding(),
                        bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                    )
                ) {
                    val titleInfo = first as TitleInfo
                    // Header pinned to the top, picker centred and result area at the bottom, all
                    // aligned inside the same Box.
                    TitleHeader(Modifier.padding(horizontal = 20.dp).align(Alignment.TopCenter), titleInfo)
                    val rating = fifth as MutableState<Int>
                    // The picker reports a new score through the last lambda, which writes rating
                    // and so recomposes this branch; the dismiss callback from the fourth slot is
                    // passed on unchanged.
                    RatingPicker(
                        Modifier.align(Alignment.Center).padding(vertical = 20.dp),
                        rating.value,
                        titleInfo,
                        second as SnackbarHostState,
                        third as AnimeViewModel,
                        fourth as () -> Unit,
                        { value: Int -> rating.value = value }
                    )
                    // A score of 0 means no score is chosen, so the rated-titles state is not read
                    // and a fixed hint is shown instead.
                    if (rating.value != 0) {
                        // On Success the data must be a Collection, since it is cast to one for
                        // the emptiness check.
                        when (val state = (sixth as MutableState<UiState>).value) {
                            is UiState.Success -> {
                                if (!(state.data as Collection<*>).isEmpty()) {
                                    Column(Modifier.align(Alignment.BottomCenter)) {
                                        // The section title interpolates the current score, so its
                                        // text follows the picker.
                                        SectionTitle(
                                            Modifier,
                                            "\u0412\u044b \u043e\u0446\u0435\u043d\u0438\u043b\u0438 \u043d\u0430 ${rating.value}",
                                            FontWeight.Bold,
                                            Alignment.CenterHorizontally
                                        )
                                        // Titles in the grid navigate through the controller from
                                        // the seventh slot.
                                        TitleGrid(seventh as NavHostController, true, state, "", "")
                                    }
                                } else {
                                    // An empty result still shows a message at the bottom, so the
                                    // area is not blank after a successful load.
                                    Text(
                                        "\u0412\u044b \u0435\u0449\u0451 \u043d\u0435 \u0441\u0442\u0430\u0432\u0438\u043b\u0438 \u0434\u0430\u043d\u043d\u0443\u044e \u043e\u0446\u0435\u043d\u043a\u0443 \u0434\u0440\u0443\u0433\u0438\u043c \u0442\u0430\u0439\u0442\u043b\u0430\u043c",
                                        Modifier.padding(horizontal = 20.dp).align(Alignment.BottomCenter),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 16.sp,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                            is UiState.Loading -> {
                                CircularProgressIndicator(
                                    Modifier.align(Alignment.BottomCenter).size(35.dp),
                                    color = MaterialTheme.colorScheme.primary,
                                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                                    strokeCap = StrokeCap.Round
                                )
                            }
                            is UiState.Error -> {
                                // The error's title and message both pass through displayText
                                // before being shown.
                                ErrorMessage(
                                    Modifier.align(Alignment.BottomCenter),
                                    displayText(state.title),
                                    displayText(state.message)
                                )
                            }
                        }
                    } else {
                        Text(
                            "\u0423\u0434\u0430\u043b\u0438\u0442\u044c/\u043d\u0435 \u0441\u0442\u0430\u0432\u0438\u0442\u044c \u043e\u0446\u0435\u043d\u043a\u0443",
                            Modifier.padding(horizontal = 20.dp).align(Alignment.BottomCenter),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            3 -> {
                // Continue-watching header and section.
                SectionTitle(
                    Modifier,
                    "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440",
                    subtitle = "\u0414\u043e\u0441\u043c\u043e\u0442\u0440\u0438\u0442\u0435 \u043d\u0430\u0447\u0430\u0442\u044b\u0435 \u044d\u043f\u0438\u0437\u043e\u0434\u044b"
                )
                // Arguments go in the callee's order, which undoes the swap of the user and main
                // view models made by the kind 3 constructor.
                ContinueWatchingSection(
                    first as NavHostController,
                    second as NavHostController,
                    third as HistoryViewModel,
                    sixth as MainViewModel,
                    fifth as AnimeViewModel,
                    fourth as UserViewModel,
                    seventh as LibraryViewModel
                )
            }
            4 -> {
                // Library list below the top padding.
                val innerPadding = receiver as PaddingValues
                Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
                    val navController = first as NavHostController
                    val rootNavController = second as NavHostController
                    val scope = third as CoroutineScope
                    val libraryViewModel = fourth as LibraryViewModel
                    val userStore = fifth as UserStore
                    // Content starts 10 dp below the scaffold's top padding; libraryItems receives
                    // the filter and sort states untyped.
                    LazyColumn(
                        contentPadding = PaddingValues(top = innerPadding.calculateTopPadding() + 10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        libraryItems(
                            navController,
                            rootNavController,
                            scope,
                            libraryViewModel,
                            userStore,
                            sixth as MutableState<*>,
                            seventh as MutableState<*>
                        )
                    }
                }
            }
            5 -> {
                // QR-code login: camera permission request or the scanner.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The fifth slot is a Boolean state; while it is false only the permission
                    // screen is shown, using the launcher from the second slot, and the camera
                    // preview is not composed.
                    if (!(fifth as MutableState<Boolean>).value) {
                        CameraPermissionScreen(null, first as NavHostController, second as ActivityResultLauncher<String>)
                    } else {
                        // Flash state is shared by preview and hint: the hint flips it through its
                        // callback and the preview reads the new value on recomposition.
                        val flashEnabled = sixth as MutableState<Boolean>
                        val viewModel = fourth as TvLoginViewModel
                        // Each scanned code is handed to handleScannedCode together with the TV
                        // login view model and the seventh-slot state.
                        QrCameraPreview(
                            Modifier,
                            flashEnabled.value,
                            { code -> handleScannedCode(code, viewModel, seventh as MutableState<*>) }
                        )
                        QrScanHint(
                            Modifier,
                            null,
                            "\u041d\u0430\u0432\u0435\u0434\u0438\u0442\u0435 \u043a\u0430\u043c\u0435\u0440\u0443 \u043d\u0430 QR-\u043a\u043e\u0434 \u0434\u043b\u044f \u0432\u0445\u043e\u0434\u0430 \u0432 \u0422\u0412 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435",
                            flashEnabled.value,
                            { enabled: Boolean -> flashEnabled.value = enabled }
                        )
                    }
                }
            }
            6 -> {
                // Login page in an Android view, covered by a progress indicator while loading.
                val innerPadding = receiver as PaddingValues
                val scope = third as CoroutineScope
                val navController = first as NavHostController
                val viewModel = second as LoginViewModel
                val snackbarHostState = fifth as SnackbarHostState
                val isLoading = sixth as MutableState<Boolean>
                val url = fourth as String
                // The factory creates the view and wires it to the scope, snackbar, navigation,
                // loading flag, page state and view model; the update block then loads url into
                // it, so page loading starts from update rather than from the factory.
                AndroidView(
                    factory = { context ->
                        createLoginWebView(
                            context,
                            scope,
                            snackbarHostState,
                            navController,
                            isLoading,
                            seventh as MutableState<*>,
                            viewModel
                        )
                    },
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                    update = { webView -> webView.loadUrl(url) }
                )
                // Drawn after the AndroidView, so while isLoading is true it covers the page with
                // the surface colour; createLoginWebView receives the same flag.
                if (isLoading.value) {
                    Box(
                        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            Modifier.size(40.dp),
                            color = MaterialTheme.colorScheme.primary,
                            strokeWidth = 4.dp,
                            trackColor = MaterialTheme.colorScheme.surfaceVariant,
                            strokeCap = StrokeCap.Round
                        )
                    }
                }
            }
            7 -> {
                // Feed with pull to refresh, error or progress indicator.
                val innerPadding = receiver as PaddingValues
                // Unlike the other padded branches, the feed pads the whole Box by the scaffold
                // padding instead of adding it to list content padding.
                Box(
                    Modifier.fillMaxSize()
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(innerPadding)
                ) {
                    val state = (fifth as MutableState<UiState>).value
                    if (state is UiState.Success) {
                        val scope = third as CoroutineScope
                        val feedViewModel = second as FeedViewModel
                        val userStore = fourth as UserStore
                        val navController = seventh as NavHostController
                        // Pulling runs refreshFeed with the refreshing flag from the sixth slot,
                        // the feed view model and the user store; FeedList draws the loaded state.
                        RefreshBox(
                            first as PullRefreshState,
                            { refreshFeed(scope, sixth as MutableState<*>, feedViewModel, userStore) }
                        ) {
                            FeedList(state, navController, feedViewModel)
                        }
                    } else if (state is UiState.Error) {
                        ErrorMessage(
                            Modifier.align(Alignment.Center),
                            displayText(state.title),
                            displayText(state.message)
                        )
                    } else {
                        // Any state that is neither Success nor Error, such as Loading, shows a
                        // centred spinner.
                        CircularProgressIndicator(
                            Modifier.align(Alignment.Center).size(35.dp),
                            color = MaterialTheme.colorScheme.primary,
                            strokeWidth = 4.dp,
                            trackColor = MaterialTheme.colorScheme.surfaceVariant,
                            strokeCap = StrokeCap.Round
                        )
                    }
                }
            }
            // Kind 8 delegates to LoginItemContent, which reads its own slots.
            8 -> LoginItemContent()
            else -> {
                // Account screen with an optional bottom sheet.
                val innerPadding = receiver as PaddingValues
                val sheetState = first as SheetState
                val scope = third as CoroutineScope
                // The sheet is composed only while sheetState reports visible; its dismiss
                // callback hides it through hideSheet on scope.
                if (sheetState.isVisible) {
                    AccountSheet(sheetState, sixth as MainViewModel, { hideSheet(scope, sheetState) })
                }
                Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
                    val title = second as String
                    val mainViewModel = sixth as MainViewModel
                    val profileState = fourth as MutableState<*>
                    val settingsStore = fifth as SettingsStore
                    // The account list starts 10 dp below the scaffold's top padding; accountItems
                    // gets the dialog state from the seventh slot and the profile state from the
                    // fourth.
                    LazyColumn(
                        contentPadding = PaddingValues(top = innerPadding.calculateTopPadding() + 10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        accountItems(
                            title,
                            mainViewModel,
                            seventh as MutableState<*>,
                            scope,
                            settingsStore,
                            profileState
                        )
                    }
                }
            }
        }
    }

    /**
     * Login button, and unless the config hides it, an "or" divider and a button
     * that opens an external app; the divider row takes the width of that button.
     */
    @Composable
    private fun LoginItemContent() {
        // Width in pixels of the external-app button, kept across recompositions; it starts at 0
        // and is written by that button's onSizeChanged.
        val buttonWidth = remember { mutableIntStateOf(0) }
        val scope = third as CoroutineScope
        val loginSheetState = fourth as MutableState<*>
        // A click opens the login sheet through showLoginSheet; the label reads the login and
        // config states.
        Button(
            onClick = { showLoginSheet(scope, loginSheetState) },
            modifier = Modifier.widthIn(min = 180.dp),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            LoginButtonContent(sixth as MutableState<*>, seventh as MutableState<*>)
        }
        // The config state must hold a non-null value here: with null, the safe call yields null
        // and the !! throws a NullPointerException. When externalLoginHidden is true the divider
        // and the external button are both skipped.
        val config = (seventh as MutableState<ServerConfig?>).value
        if (!config?.externalLoginHidden!!) {
            // This Layout forces the divider row to exactly the external button's width. On the
            // first pass buttonWidth is 0, so the row is measured at zero width; once the button
            // reports its size, say 600 px, the state change remeasures the row at 600 px.
            Layout(
                content = {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both lines have weight 1f, so they split the width left by the centred
                        // label, and 8 dp of padding separates each line from the label.
                        HorizontalLine(
                            Modifier.height(2.dp).weight(1f).padding(end = 8.dp),
                            MaterialTheme.colorScheme.outline,
                            0f,
                            0f
                        )
                        MaterialText(
                            "\u0418\u043b\u0438",
                            color = MaterialTheme.colorScheme.outline,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                        HorizontalLine(
                            Modifier.height(2.dp).weight(1f).padding(start = 8.dp),
                            MaterialTheme.colorScheme.outline,
                            0f,
                            0f
                        )
                    }
                }
            ) { measurables, constraints ->
                val width = buttonWidth.intValue
                // The incoming minimum and maximum width are replaced by the recorded width while
                // height constraints are kept, so the parent's width bounds do not apply to the
                // row.
                val placeable = measurables.first().measure(constraints.copy(minWidth = width, maxWidth = width))
                // The layout reports the row's measured size and places it at the start edge.
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(0, 0)
                }
            }
            val intent = first as Intent
            val context = fifth as Context
            val packageManager = second as PackageManager
            // onSizeChanged writes this button's measured width into buttonWidth, which the Layout
            // above reads; a click passes intent, context and packageManager to openExternalApp.
            Button(
                onClick = { openExternalApp(intent, context, packageManager) },
                modifier = Modifier.onSizeChanged { buttonWidth.intValue = it.width },
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.primary
                ),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                content = ExternalAppButtonContent
            )
        }
    }
}
