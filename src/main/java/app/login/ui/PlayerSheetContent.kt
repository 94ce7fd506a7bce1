/*
 * Renders one of three screen bodies from a single Compose lambda object, chosen by the kind value
 * that each public constructor fixes to 0, 1 or 2. Every constructor packs its arguments into the
 * same six untyped slots, so a slot such as payload holds a Modifier, an EpisodesViewModel or a
 * SharedUtils depending on kind, and invoke casts it back. Each branch receives a scope or
 * padding, the Composer and a changed mask, skips when allowed, and caches list content or effect
 * lambdas in remembered slots rebuilt only when the inputs it compares change.
 */
package app.login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.attrs.ResultState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.component.CounterChangeEffect
import app.component.ErrorMessage
import app.component.ListScrollEffect
import app.component.Navigator
import app.component.RefreshAction
import app.component.SettingsListContent
import app.component.SimpleDialog
import app.component.SuccessContent
import app.component.displayText
import app.di.SharedUtils
import app.player.PlayerController
import app.player.ui.SettingCallback
import app.ui.compose.applyCompositeKeyHash
import app.viewmodel.AuthSource
import app.viewmodel.EpisodesViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PageModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.coroutines.CoroutineScope

/**
 * The field names do not describe what they hold: the meaning of sheetState, payload, sheetHost,
 * player, controller and callbacks depends on kind, and only the matching branch of invoke knows
 * which cast applies. visibleState, uiState and counterState keep fixed positions in every kind,
 * though visibleState holds a ResultState for kind 1 and a Boolean for kind 2.
 */
class PlayerSheetContent private constructor(
    @JvmField val kind: Int,
    @JvmField val sheetState: Any,
    @JvmField val payload: Any,
    @JvmField val sheetHost: Any,
    @JvmField val player: Any,
    @JvmField val controller: Any,
    @JvmField val callbacks: Any,
    @JvmField val visibleState: MutableState<*>,
    @JvmField val uiState: MutableState<*>,
    @JvmField val counterState: MutableState<*>,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Kind 0 layout: sheetState is the LazyListState, payload the Modifier, sheetHost the
     * PlayerController, player the ExoPlayer, controller the MainViewModel and callbacks the
     * PageModel.
     */
    constructor(
        listState: LazyListState,
        modifier: Modifier,
        playerController: PlayerController,
        exoPlayer: ExoPlayer,
        mainViewModel: MainViewModel,
        pageModel: PageModel,
        visibleState: MutableState<*>,
        uiState: MutableState<*>,
        counterState: MutableState<*>,
    ) : this(0, listState, modifier, playerController, exoPlayer, mainViewModel, pageModel, visibleState, uiState, counterState)

    /**
     * Kind 1 layout: sheetState is the LazyListState, payload the EpisodesViewModel, sheetHost the
     * SwipeRefreshState, player the CoroutineScope, controller the refreshing flag and callbacks
     * the Navigator.
     */
    constructor(
        listState: LazyListState,
        episodesViewModel: EpisodesViewModel,
        refreshState: SwipeRefreshState,
        scope: CoroutineScope,
        visibleState: MutableState<*>,
        uiState: MutableState<*>,
        counterState: MutableState<*>,
        refreshingFlag: MutableState<*>,
        navigator: Navigator,
    ) : this(1, listState, episodesViewModel, refreshState, scope, refreshingFlag, navigator, visibleState, uiState, counterState)

    /**
     * Kind 2 layout: sheetState is the CoroutineScope, payload the SharedUtils, sheetHost the
     * AuthSource, player the player state, controller the Navigator and callbacks the callbacks
     * state.
     */
    constructor(
        scope: CoroutineScope,
        visibleState: MutableState<*>,
        uiState: MutableState<*>,
        counterState: MutableState<*>,
        playerState: MutableState<*>,
        callbacksState: MutableState<*>,
        sharedUtils: SharedUtils,
        authSource: AuthSource,
        navigator: Navigator,
    ) : this(2, scope, sharedUtils, authSource, playerState, navigator, callbacksState, visibleState, uiState, counterState)

    /**
     * Called by Compose with a receiver scope or padding in p1, the Composer in p2 and the changed
     * mask in p3. A kind outside 0 and 1 falls to the last branch, so any value other than 0 or 1
     * behaves as kind 2.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val bits = (p3 as Number).toInt()

                // When the mask says the scope is unchanged and the composer permits skipping, the
                // previous output is kept and nothing below runs.
                if ((bits and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                val modifier = Modifier.fillMaxWidth(1f)
                val contentPadding = PaddingValues(bottom = 15.dp)
                // This group holds the remembered list-content lambda, so its key must stay
                // identical across recompositions for the cached value to be found again.
                composer.startReplaceGroup(-1224400529)
                val sheetModifier = payload as Modifier
                val modifierChanged = composer.changed(sheetModifier)
                val playerController = sheetHost as PlayerController
                val controllerChanged = modifierChanged or composer.changed(playerController)
                val exoPlayer = player as ExoPlayer
                val playerChanged = controllerChanged or composer.changedInstance(exoPlayer)
                val mainViewModel = controller as MainViewModel
                // The content is rebuilt if the modifier, controller, player, view model, page
                // model or visibleState differs from the last composition; uiState and
                // counterState are passed in but not compared here.
                val invalid = playerChanged or composer.changedInstance(mainViewModel) or
                    composer.changedInstance(callbacks as PageModel) or composer.changed(visibleState)
                var content = composer.rememberedValue()
                // Composer.Empty means nothing was remembered yet, which is the case on first
                // composition, so the lambda is built then even when no input changed.
                if (invalid || content === Composer.Empty) {
                    val pageModel = callbacks as PageModel
                    val items = PlayerScreenContent(
                        uiState,
                        sheetModifier,
                        playerController,
                        exoPlayer,
                        mainViewModel,
                        pageModel,
                        counterState,
                        visibleState,
                    )
                    composer.updateRememberedValue(items)
                    content = items
                }
                composer.endReplaceGroup()
                // A full-width list driven by the caller's LazyListState, with 15 dp of bottom
                // padding so the last item is not flush with the sheet edge.
                LazyColumn(
                    modifier,
                    sheetState as LazyListState,
                    contentPadding,
                    false,
                    null,
                    null,
                    null,
                    false,
                    null,
                    content as (LazyListScope) -> Unit,
                    composer,
                    0x186,
                    0x1f8,
                )
            }

            1 -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                var bits = (p3 as Number).toInt()
                // If the caller left the padding's change state unknown, the composer is asked and
                // the answer is folded into the mask before the skip test.
                if ((bits and 6) == 0) {
                    bits = bits or (if (composer.changed(innerPadding)) 4 else 2)
                }

                if ((bits and 0x13) == 0x12 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                // The Box fills the available space and paints the color scheme's surface color,
                // so the list and error message share one background.
                val boxModifier = Modifier.fillMaxSize()
                    .background(composer.consume(LocalColorScheme).surface, RectangleShape)
                // Inline expansion of a Box with top-start alignment
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(boxModifier)
                val factory = ComposeUiNode.Constructor
                // A new layout node is created only while inserting; on later compositions the
                // existing node is reused and just its measure policy, locals, key hash and
                // modifier are updated.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The compound key hash is written to the node on insertion or when the stored
                // value differs from the current one.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val boxScope = BoxScopeInstance

                // Three outcomes: Success shows the refreshable list, Error shows a centered
                // message, and any other ResultState leaves the Box empty.
                val state = visibleState.value as ResultState
                val isSuccess = state is SuccessState
                if (isSuccess) {
                    composer.startReplaceGroup(1696651243)
                    composer.startReplaceGroup(-1224400529)
                    val listState = sheetState as LazyListState
                    // A new scroll-effect lambda is built when either the list state or the result
                    // state changes.
                    val scrollChanged = composer.changed(listState) or composer.changed(state)
                    var scrollEffect = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (scrollChanged || scrollEffect === empty) {
                        val effect = ListScrollEffect(listState, state as SuccessState, uiState, counterState, null)
                        composer.updateRememberedValue(effect)
                        scrollEffect = effect
                    }
                    composer.endReplaceGroup()
                    // The effect is keyed only by listState, so a new result state replaces the
                    // remembered lambda but does not restart a running effect unless the list
                    // state itself changes.
                    LaunchedEffect(scrollEffect as suspend CoroutineScope.() -> Unit, composer, listState)

                    // Reading counterState here subscribes this branch to it; when the counter
                    // goes from 3 to 4 the key below changes, the running CounterChangeEffect is
                    // cancelled and a fresh one is launched.
                    val counter: Int = (counterState.value as Number).toInt()
                    composer.startReplaceGroup(-1746271574)
                    val episodesViewModel = payload as EpisodesViewModel
                    val viewModelChanged = composer.changedInstance(episodesViewModel)
                    var counterEffect = composer.rememberedValue()
                    // The counter effect lambda depends only on the view model instance; counter
                    // changes restart it through the LaunchedEffect key rather than rebuilding it.
                    if (viewModelChanged || counterEffect === empty) {
                        counterEffect = CounterChangeEffect(uiState, episodesViewModel, counterState, null)
                        composer.updateRememberedValue(counterEffect)
                    }
                    composer.endReplaceGroup()
                    LaunchedEffect(counterEffect as suspend CoroutineScope.() -> Unit, composer, counter)

                    // Only the top inset of the scaffold padding is applied, so the refresh
                    // indicator and content start below the top bar.
                    val contentPadding = PaddingValues(top = innerPadding.calculateTopPadding())
                    composer.startReplaceGroup(-1746271574)
                    val coroutineScope = player as CoroutineScope
                    val refreshChanged = composer.changedInstance(coroutineScope) or
                        composer.changedInstance(episodesViewModel)
                    var onRefresh = composer.rememberedValue()
                    // The refresh action is rebuilt when the coroutine scope or view model
                    // instance changes; it receives the refreshing flag so the indicator can be
                    // driven from it.
                    if (refreshChanged || onRefresh === empty) {
                        val refreshingFlag = controller as MutableState<*>
                        onRefresh = RefreshAction(coroutineScope, refreshingFlag, episodesViewModel, 1)
                        composer.updateRememberedValue(onRefresh)
                    }
                    composer.endReplaceGroup()
                    val navigator = callbacks as Navigator
                    // The list body is wrapped in a remembered composable lambda with a fixed key,
                    // so SwipeRefresh receives a stable content object across recompositions.
                    val content = rememberComposableLambda(
                        595943320,
                        SuccessContent(state as SuccessState, innerPadding, listState, navigator, uiState),
                        composer,
                    )
                    SwipeRefresh(
                        sheetHost as SwipeRefreshState,
                        onRefresh as () -> Unit,
                        null,
                        false,
                        0f,
                        null,
                        contentPadding,
                        null,
                        false,
                        content,
                        composer,
                        805306368,
                        444,
                    )
                    composer.endReplaceGroup()
                } else if (state is ErrorState) {
                    composer.startReplaceGroup(1700624141)
                    val errorModifier = with(boxScope) { Modifier.align(Alignment.Center) }
                    ErrorMessage(
                        errorModifier,
                        displayText(state.title),
                        displayText(state.message),
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                } else {
                    // An empty group is still opened and closed so the slot structure matches for
                    // every ResultState.
                    composer.startReplaceGroup(1700910023)
                    composer.endReplaceGroup()
                }
                // Closes the Box node opened by startReusableNode above; it must pair with that
                // call or the node tree is left unbalanced.
                composer.endNode()
            }

            else -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                var bits = (p3 as Number).toInt()
                if ((bits and 6) == 0) {
                    bits = bits or (if (composer.changed(innerPadding)) 4 else 2)
                }

                if ((bits and 0x13) == 0x12 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                composer.startReplaceGroup(-648022698)
                // In this kind visibleState holds a Boolean that controls the dialog, which is
                // drawn before and outside the Box.
                val visible = visibleState.value as Boolean
                val empty = Composer.Empty
                if (visible) {
                    composer.startReplaceGroup(5004770)
                    var onDismiss = composer.rememberedValue()
                    // The dismiss callback is built once and reused; it is remembered with no key,
                    // so it keeps the visibleState it first captured.
                    if (onDismiss === empty) {
                        onDismiss = SettingCallback(visibleState, 29)
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.endReplaceGroup()
                    SimpleDialog(onDismiss as (Any?) -> Unit, composer, 48)
                }
                composer.endReplaceGroup()

                val boxModifier = Modifier.fillMaxSize()
                    .background(composer.consume(LocalColorScheme).surface, RectangleShape)
                // Inline expansion of a Box with top-start alignment
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(boxModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                val horizontalAlignment = Alignment.CenterHorizontally
                val contentPadding = PaddingValues(top = innerPadding.calculateTopPadding())
                composer.startReplaceGroup(-1224400529)
                // The settings list content is rebuilt when any of the listed states, the scope,
                // SharedUtils, AuthSource, navigator or callbacks state changes, and is otherwise
                // reused from the remembered slot.
                val stateChanged = composer.changed(uiState) or composer.changed(Modifier)
                val coroutineScope = sheetState as CoroutineScope
                val scopeChanged = stateChanged or composer.changedInstance(coroutineScope)
                val sharedUtils = payload as SharedUtils
                val utilsChanged = scopeChanged or composer.changedInstance(sharedUtils)
                val authSource = sheetHost as AuthSource
                val authChanged = utilsChanged or composer.changedInstance(authSource)
                val counterChanged = authChanged or composer.changed(counterState)
                val playerState = player as MutableState<*>
                val playerChanged = counterChanged or composer.changed(playerState)
                val navigator = controller as Navigator
                val navigatorChanged = playerChanged or composer.changedInstance(navigator)
                val callbacksState = callbacks as MutableState<*>
                val invalid = navigatorChanged or composer.changed(callbacksState)
                var content = composer.rememberedValue()
                if (invalid || content === empty) {
                    content = SettingsListContent(
                        coroutineScope,
                        uiState,
                        visibleState,
                        counterState,
                        playerState,
                        callbacksState,
                        sharedUtils,
                        authSource,
                        navigator,
                    )
                    composer.updateRememberedValue(content)
                }
                composer.endReplaceGroup()
                // Passing null for the modifier and list state leaves those to LazyColumn's
                // defaults, so this list keeps no scroll position shared with the caller; items
                // are centered horizontally.
                LazyColumn(
                    null,
                    null,
                    contentPadding,
                    false,
                    null,
                    horizontalAlignment,
                    null,
                    false,
                    null,
                    content as (LazyListScope) -> Unit,
                    composer,
                    196608,
                    475,
                )
                // Ends the Box node begun before the list, matching the startReusableNode call in
                // this branch.
                composer.endNode()
            }
        }
    }
}
