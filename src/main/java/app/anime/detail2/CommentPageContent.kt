/*
 * Renders the padded content area of a comment screen as one full-size box on the surface color,
 * choosing between two screens by a variant fixed at construction. Variant 0 gates on two load
 * states: a spinner while either is loading, an error list when the supplied results hold any
 * LoadError, and otherwise a pull-to-refresh comment body. Variant 1 always shows pull-to-refresh
 * around ScreenScaffoldContent. In both, the refresh callback is remembered in the composition and
 * rebuilt only when the objects it captures change, so SwipeRefresh keeps the same action across
 * recompositions.
 */
package app.anime.detail2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.backend.ActualBackendDomain
import app.profile.ScreenScaffoldContent
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import errors.ErrorList
import kotlinx.coroutines.CoroutineScope
import refresh.CommentRefreshAction
import reload.PageRefreshAction
import state.LoadError
import state.LoadState
import state.Loaded
import state.Loading
import app.storage.UserStore
import ui.NodeHelpers
import app.viewmodel.CommentsViewModel
import app.viewmodel.CommentsViewModel2
import app.viewmodel.FriendsViewModel
import app.viewmodel.MainViewModel

/**
 * One class serves both screens, so most fields are typed Any or a star-projected state and hold
 * different types per variant; for example titleState is a LoadState in variant 0 but a
 * CommentsViewModel in variant 1. invoke casts each field back to the type its variant's
 * constructor took, so reading a field in the wrong branch would throw ClassCastException.
 */
internal class CommentPageContent private constructor(
    private val variant: Int,
    private val swipeRefreshState: SwipeRefreshState,
    private val scope: CoroutineScope,
    private val commentsState: MutableState<*>,
    private val titleState: Any,
    private val subtitleState: Any,
    private val onAction: MutableState<*>,
    private val selectedState: MutableState<*>,
    private val provider: Any,
    private val backend: ActualBackendDomain,
    private val theme: MutableState<*>,
    private val navController: NavHostController,
    private val pageData: MutableState<*>,
    private val items: Any,
    private val sourceState: Any,
    private val dialogState: Any,
    private val snackbarHostState: SnackbarHostState
) :
    Function3<Any?, Composer, Int, Unit> {

    /**
     * Builds variant 1; the view models, list state and friends view model given here are cast
     * back in the else branch of invoke.
     */
    constructor(
        swipeRefreshState: SwipeRefreshState,
        scope: CoroutineScope,
        commentsState: MutableState<*>,
        titleState: CommentsViewModel,
        subtitleState: MainViewModel,
        onAction: MutableState<*>,
        selectedState: MutableState<*>,
        provider: LazyListState,
        backend: ActualBackendDomain,
        theme: MutableState<*>,
        navController: NavHostController,
        pageData: MutableState<*>,
        items: MutableState<*>,
        sourceState: MutableState<*>,
        dialogState: FriendsViewModel,
        snackbarHostState: SnackbarHostState
    ) : this(
        1, swipeRefreshState, scope, commentsState, titleState, subtitleState, onAction, selectedState, provider,
        backend, theme, navController, pageData, items, sourceState, dialogState, snackbarHostState
    )

    /**
     * Builds variant 0; provider is the list scanned for LoadError entries, and items, sourceState
     * and dialogState are the view model, navigation data and user store used by the body.
     */
    constructor(
        titleState: LoadState,
        subtitleState: LoadState,
        provider: List<*>,
        swipeRefreshState: SwipeRefreshState,
        scope: CoroutineScope,
        items: CommentsViewModel2,
        sourceState: ResponseOnCommentPageNavData,
        commentsState: MutableState<*>,
        onAction: MutableState<*>,
        selectedState: MutableState<*>,
        navController: NavHostController,
        backend: ActualBackendDomain,
        dialogState: UserStore,
        theme: MutableState<*>,
        pageData: MutableState<*>,
        snackbarHostState: SnackbarHostState
    ) : this(
        0, swipeRefreshState, scope, commentsState, titleState, subtitleState, onAction, selectedState, provider,
        backend, theme, navController, pageData, items, sourceState, dialogState, snackbarHostState
    )

    /**
     * Receives the scaffold padding; changed carries the caller's change bits, which are merged
     * with the composer's own check of the padding before deciding whether the whole group may be
     * skipped.
     */
    override fun invoke(paddingValues: Any?, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                val padding = paddingValues as PaddingValues
                // When the caller has not already reported whether the padding changed, the
                // composer is asked: 4 marks it changed, 2 unchanged.
                val dirty = if ((changed and 6) == 0) {
                    changed or if (composer.changed(padding)) 4 else 2
                } else {
                    changed
                }
                // Skips only when the padding is known unchanged, nothing forces recomposition and
                // the composer permits skipping; a changed padding always redraws.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Full-size box on the surface color
                    val colorScheme = LocalColorScheme
                    val sd = Modifier.fillMaxSize().background(composer.consume(colorScheme).surface, RectangleShape)
                    // Top-start alignment without propagating the incoming minimum constraints,
                    // the same policy a plain Box uses.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(sd)
                    val factory = ComposeUiNode.Constructor
                    // A reusable layout node is created on first insertion and reused afterwards;
                    // the Updater calls below write the measure policy, composition locals, key
                    // hash and modifier into it, and the endNode at the close of this branch must
                    // pair with this start.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one, so an unchanged node is not updated on every pass.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        NodeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val boxScope = BoxScopeInstance
                    val first = titleState as LoadState
                    val center = Alignment.Center
                    val modifier = Modifier
                    val second = subtitleState as LoadState
                    // Example: first Loaded and second Loading shows the spinner; once neither is
                    // Loading, the provider list and the two states decide between errors, content
                    // and an empty box.
                    if (first !is Loading && second !is Loading) {
                        val list = provider as List<*>
                        // Errors come only from the provider list, so a LoadError held in first or
                        // second does not reach this branch unless the list contains one too.
                        val errors = list.filterIsInstance<LoadError>()
                        if (errors.isNotEmpty()) {
                            // Each branch opens its own replace group with a distinct key, so
                            // switching between error, content, empty and spinner discards the
                            // previous branch's remembered values rather than reusing them in the
                            // wrong shape.
                            composer.startReplaceGroup(48967098)
                            val errorModifier = with(boxScope) { modifier.align(center) }
                            // Messages and details come from separate filters over the same list,
                            // so index i in both refers to the same error.
                            val messages = list.filterIsInstance<LoadError>().map { it.message }
                            val details = list.filterIsInstance<LoadError>().map { it.details }
                            ErrorList(errorModifier, messages, details, composer, 0)
                            composer.endReplaceGroup()
                        } else if (first is Loaded && second is Loaded) {
                            composer.startReplaceGroup(49716058)
                            // Only the top inset reaches the refresh indicator, placing it below
                            // the top bar, while the body lambda receives the full padding.
                            val indicatorPadding = PaddingValues(top = padding.calculateTopPadding())
                            composer.startReplaceGroup(-1224400529)
                            val viewModel = items as CommentsViewModel2
                            val navData = sourceState as ResponseOnCommentPageNavData
                            // On first composition the slot holds Composer.Empty, so the action is
                            // always created then; later it is rebuilt when the scope or view
                            // model instance changes or the navigation data is no longer equal.
                            val invalid = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
                                composer.changed(navData)
                            var onRefresh = composer.rememberedValue()
                            if (invalid || onRefresh === Composer.Empty) {
                                val action = CommentRefreshAction(scope, commentsState, viewModel, navData, 1)
                                composer.updateRememberedValue(action)
                                onRefresh = action
                            }
                            composer.endReplaceGroup()
                            val userStore = dialogState as UserStore
                            // Wraps CommentPageBody in a remembered, tracked composable lambda
                            // under a fixed key, so one lambda instance survives recompositions
                            // and is updated with the new body.
                            val content = rememberComposableLambda(
                                1679127279,
                                true,
                                CommentPageBody(
                                    padding, second, navData, onAction, selectedState, navController, backend,
                                    scope, viewModel, userStore, first, theme, pageData, snackbarHostState,
                                    commentsState
                                ),
                                composer
                            )
                            // onRefresh must be a no-argument function for this cast to succeed.
                            // The null, false, 0.dp and null arguments sit in slots the trailing
                            // default mask marks as unset, so SwipeRefresh uses its own defaults
                            // there and only state, onRefresh, indicatorPadding and content take
                            // effect.
                            SwipeRefresh(
                                swipeRefreshState, onRefresh as () -> Unit, null, false, 0.dp, null,
                                indicatorPadding, null, false, content, composer, 805306368, 444
                            )
                            composer.endReplaceGroup()
                        } else {
                            // Reached when neither state is loading, the list holds no LoadError
                            // and at least one state is not Loaded; only the surface color shows.
                            composer.startReplaceGroup(58232874)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(48419669)
                        // A 30 dp centered spinner with a 3 dp round-capped stroke in the primary
                        // color over a surfaceVariant track.
                        CircularProgressIndicator(
                            with(boxScope) { modifier.align(center) }.size(30.dp),
                            composer.consume(colorScheme).primary,
                            3.dp,
                            composer.consume(colorScheme).surfaceVariant,
                            StrokeCap.Round,
                            composer,
                            384,
                            0
                        )
                        composer.endReplaceGroup()
                    }
                    // Closes the box node; every branch above must leave its replace groups
                    // balanced before this call.
                    composer.endNode()
                }
            }

            else -> {
                // Variant 1 builds the same surface box but has no loading or error handling: the
                // refresh layout is always shown.
                val padding = paddingValues as PaddingValues
                val dirty = if ((changed and 6) == 0) {
                    changed or if (composer.changed(padding)) 4 else 2
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Full-size box on the surface color
                    val sd = Modifier.fillMaxSize()
                        .background(composer.consume(LocalColorScheme).surface, RectangleShape)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(sd)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        NodeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val indicatorPadding = PaddingValues(top = padding.calculateTopPadding())
                    composer.startReplaceGroup(-1224400529)
                    val commentsViewModel = titleState as CommentsViewModel
                    val mainViewModel = subtitleState as MainViewModel
                    // PageRefreshAction is rebuilt when the scope, commentsState, either view
                    // model instance or onAction changes, and always while the slot is still
                    // empty.
                    val invalid = composer.changedInstance(scope) or composer.changed(commentsState) or
                        composer.changedInstance(commentsViewModel) or composer.changedInstance(mainViewModel) or
                        composer.changed(onAction)
                    var onRefresh = composer.rememberedValue()
                    if (invalid || onRefresh === Composer.Empty) {
                        val action = PageRefreshAction(
                            scope, selectedState, commentsViewModel, onAction, commentsState, mainViewModel
                        )
                        composer.updateRememberedValue(action)
                        onRefresh = action
                    }
                    composer.endReplaceGroup()
                    val friendsViewModel = dialogState as FriendsViewModel
                    val itemsState = items as MutableState<*>
                    val source = sourceState as MutableState<*>
                    val listState = provider as LazyListState
                    val content = rememberComposableLambda(
                        1963227757,
                        true,
                        ScreenScaffoldContent(
                            padding, listState, onAction, mainViewModel, backend, theme, navController,
                            commentsState, pageData, itemsState, source, friendsViewModel, commentsViewModel,
                            snackbarHostState
                        ),
                        composer
                    )
                    // As in variant 0, only the state, refresh action, indicator padding and
                    // content take effect here.
                    SwipeRefresh(
                        swipeRefreshState, onRefresh as () -> Unit, null, false, 0.dp, null,
                        indicatorPadding, null, false, content, composer, 805306368, 444
                    )
                    composer.endNode()
                }
            }
        }
    }
}
