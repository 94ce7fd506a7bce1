/*
 * Draws the scaffold body for several connection-related screens from one class. The private
 * constructor stores a kind code and ten untyped slots, and each public constructor fixes that
 * code and the meaning of each slot. invoke receives the inner padding, the composer and the
 * change flags, skips when it may, and otherwise casts the slots back to the types its branch
 * expects. Kinds 0 and 4 pass content straight to a container or a swipe-refresh. Kinds 1, 2 and 3
 * emit a full-size box node and draw a swipe-refresh, status panels or spinners inside it.
 * Remembered callbacks and effect blocks are rebuilt only when their keyed inputs change.
 */
package app.ui.screens

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import composable.ComposableLambdaKt
import container.ContainerState
import containerui.ContainerKt
import coroutines.CoroutineScope
import font.FontWeight
import graphics.Color
import graphics.RectangleShapeKt
import helpers.NodeUpdates
import layout.Arrangement
import layout.BoxKt
import layout.ColumnKt
import layout.PaddingValues
import lazy.LazyListState
import links.LinkAction
import material3.ColorScheme
import material3.ColorSchemeKt
import material3.ProgressIndicatorKt
import material3.TextKt
import model.ConnectionTarget
import navigation.NavController
import node.ComposeUiNode
import refresh.SwipeRefreshKt
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableIntState
import runtime.MutableState
import runtime.State
import scan.ScanAction
import state.Connected
import state.Connecting
import state.ConnectionError
import state.ConnectionState
import swiperefresh.SwipeRefreshState
import ui.Alignment
import ui.ComposedModifierKt
import ui.Modifier
import unit.TextUnitKt
import viewmodel.DetailsViewModel
import viewmodel.HistoryViewModel
import viewmodel.HomeViewModel
import viewmodel.ItemViewModel
import viewmodel.LinkViewModel
import viewmodel.ListViewModel
import app.viewmodel.MainViewModel
import viewmodel.RefreshViewModel
import viewmodel.ScanViewModel
import viewmodel.SettingsViewModel
import viewmodel.StatusViewModel
import viewmodel.ThemeViewModel

/**
 * Screen body taking the scaffold's inner padding; [kind] selects which of the
 * screen variants is drawn, and the remaining slots hold that variant's inputs.
 */
class ConnectionScreenContent private constructor(
    private val kind: Int,
    private val config: Any?,
    private val navigator: Any?,
    private val retry: Any?,
    private val source: Any?,
    private val theme: Any?,
    private val scope: Any?,
    private val action: Any?,
    private val payload: Any?,
    private val state: MutableState<*>,
    private val secondState: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 0. config is the container state, and retry, source, scope, action and payload
     * are view models. navigator and theme are two navigation controllers, and both state slots
     * are plain mutable states that are forwarded to MainContent.
     */
    constructor(
        config: ContainerState,
        navigator: NavController,
        retry: HomeViewModel,
        source: MainViewModel,
        theme: NavController,
        scope: SettingsViewModel,
        action: HistoryViewModel,
        payload: ThemeViewModel,
        state: MutableState<*>,
        secondState: MutableState<*>
    ) : this(0, config, navigator, retry, source, theme, scope, action, payload, state, secondState)

    /**
     * Builds kind 1. config drives the swipe-refresh, and retry is the coroutine scope and source
     * the refresh view model captured by the remembered refresh action. In this kind secondState
     * holds a StatusViewModel, not a state.
     */
    constructor(
        config: SwipeRefreshState,
        retry: CoroutineScope,
        source: RefreshViewModel,
        state: MutableState<*>,
        navigator: NavController,
        theme: NavController,
        scope: SettingsViewModel,
        secondState: StatusViewModel,
        payload: ThemeViewModel,
        action: HistoryViewModel
    ) : this(1, config, navigator, retry, source, theme, scope, action, payload, state, secondState)

    /**
     * Builds kind 4, which invoke handles in its else branch. navigator holds the list view model
     * and theme holds the Modifier companion. The state slots are mutable states forwarded to
     * ScanAction or RefreshContent.
     */
    constructor(
        config: SwipeRefreshState,
        state: MutableState<*>,
        navigator: ListViewModel,
        secondState: MutableState<*>,
        theme: Modifier.Companion,
        retry: MutableState<*>,
        source: MutableState<*>,
        scope: ScanViewModel,
        action: MutableState<*>,
        payload: MutableState<*>
    ) : this(4, config, navigator, retry, source, theme, scope, action, payload, state, secondState)

    /**
     * Builds kind 2. state holds the connection state that is read on each composition, theme is a
     * String that keys the selection effect and the refresh action, and action is an int state. In
     * this kind config is the lazy list state and source is the swipe-refresh state.
     */
    constructor(
        state: MutableState<*>,
        config: LazyListState,
        theme: String,
        retry: LinkViewModel,
        source: SwipeRefreshState,
        scope: CoroutineScope,
        secondState: MutableState<*>,
        action: MutableIntState,
        payload: MutableState<*>,
        navigator: NavController
    ) : this(2, config, navigator, retry, source, theme, scope, action, payload, state, secondState)

    /**
     * Builds kind 3. config is the list of connection states that decides which view is shown, and
     * state is an extra connection state checked only for errors. theme holds the nullable target
     * shown by the details branch, and payload holds its optional name.
     */
    constructor(
        config: List<*>,
        state: MutableState<*>,
        secondState: MutableState<*>,
        theme: MutableState<*>,
        navigator: NavController,
        retry: ItemViewModel,
        source: DetailsViewModel,
        scope: SettingsViewModel,
        action: HistoryViewModel,
        payload: MutableState<*>
    ) : this(3, config, navigator, retry, source, theme, scope, action, payload, state, secondState)

    /**
     * Runs as the scaffold content lambda with the padding, the composer and the changed flags.
     * Every cast of a slot must match the constructor that set kind, otherwise a
     * ClassCastException is thrown. Every branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPaddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val innerPadding = innerPaddingArg as PaddingValues
                val composer = composerArg as ComposerImpl
                // When neither of the two low bits of changed is set, the padding is compared, and
                // 4 is added if it changed or 2 if it is the same. The result is masked with 0x13
                // and must equal exactly 18 to skip. Example: changed=16 with equal padding gives
                // 18, so the branch skips if the composer is skipping. Changed padding gives 20,
                // which masks to 16, so the body runs.
                val changed = (changedArg as Number).toInt()
                // Skip when the padding is unchanged and the composer allows skipping.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) {
                    // skipToGroupEnd leaves the content emitted earlier in place without running
                    // the body.
                    composer.skipToGroupEnd()
                } else {
                    val mainViewModel = source as MainViewModel
                    val currentState = state
                    val otherState = secondState as MutableState<*>
                    val navController = navigator as NavController
                    val homeViewModel = retry as HomeViewModel
                    val secondNavController = theme as NavController
                    val settingsViewModel = scope as SettingsViewModel
                    val historyViewModel = action as HistoryViewModel
                    val themeViewModel = payload as ThemeViewModel
                    // MainContent captures every kind 0 input, including both states. The fixed
                    // key identifies the slot of this remembered lambda across compositions.
                    val content = ComposableLambdaKt.rememberComposableLambda(
                        -1314576485,
                        MainContent(innerPadding, navController, homeViewModel, mainViewModel, secondNavController, settingsViewModel, historyViewModel, themeViewModel, currentState, otherState),
                        composer
                    )
                    // Kind 0 emits no node of its own, so no endNode pairs with this call.
                    ContainerKt.Container(config as ContainerState, null, null, null, 0.0f, null, null, false, null, null, null, content, composer, 0)
                }
                return Unit
            }
            1 -> {
                val innerPadding = innerPaddingArg as PaddingValues
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                // Uses the same skip test as kind 0.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fills the whole available size and paints the surface colour read from
                    // LocalColorScheme, so the background follows the current colour scheme.
                    val modifier = BackgroundKt.background(
                        SizeKt.FillWholeMaxSize,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surface,
                        RectangleShapeKt.RectangleShape
                    )
                    // Gives a box layout anchored top-start, with false for propagating minimum
                    // constraints.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // materializeModifier resolves any composed modifiers against this composer
                    // before the node receives them.
                    val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    // A new layout node is created while inserting; otherwise the existing node is
                    // reused. This startReusableNode is closed by endNode after SwipeRefresh, so
                    // SwipeRefresh becomes the box's child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
                    ComposeRuntime.set(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only on first insertion or when the
                    // remembered hash differs. An unchanged hash causes no node update.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeUpdates.setCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    ComposeRuntime.set(ComposeUiNode.SetModifier, composer, materialized)
                    // Only the top inset of the scaffold padding is kept for the refresh
                    // indicator; left, right and bottom are zero.
                    val indicatorPadding = PaddingKt.PaddingValues(0.0f, innerPadding.calculateTopPadding(), 0.0f, 0.0f, 13)
                    // The replace group gives the remembered refresh callback its own slot group,
                    // so its rememberedValue read lines up across compositions.
                    composer.startReplaceGroup(-1746271574)
                    val coroutineScope = retry as CoroutineScope
                    val changedScope = composer.changedInstance(coroutineScope)
                    val refreshViewModel = source as RefreshViewModel
                    // The refresh action is rebuilt when the coroutine scope or the refresh view
                    // model is a different instance, or on first composition when the slot holds
                    // Composer.Empty. Otherwise the same callback object is reused, and
                    // SwipeRefresh gets the same lambda each time.
                    val invalid = changedScope or composer.changedInstance(refreshViewModel)
                    var onRefresh = composer.rememberedValue()
                    if (invalid || onRefresh === Composer.Empty) {
                        val currentState = state
                        onRefresh = RefreshAction(coroutineScope, currentState, refreshViewModel, 0)
                        composer.updateRememberedValue(onRefresh)
                    }
                    val refresh = onRefresh as Function0<*>
                    composer.endReplaceGroup()
                    val settingsViewModel = scope as SettingsViewModel
                    val statusViewModel = secondState as StatusViewModel
                    val navController = navigator as NavController
                    val secondNavController = theme as NavController
                    val themeViewModel = payload as ThemeViewModel
                    val historyViewModel = action as HistoryViewModel
                    // RefreshContent receives the padding, both navigation controllers and the
                    // four view models, and it is drawn as the swipe-refresh content.
                    val content = ComposableLambdaKt.rememberComposableLambda(
                        -1140028180,
                        RefreshContent(innerPadding, navController, secondNavController, refreshViewModel, settingsViewModel, statusViewModel, themeViewModel, historyViewModel),
                        composer
                    )
                    SwipeRefreshKt.SwipeRefresh(config as SwipeRefreshState, refresh, null, false, 0.0f, null, indicatorPadding, null, false, content, composer, 805306368, 444)
                    composer.endNode()
                }
                return Unit
            }
            2 -> {
                val innerPadding = innerPaddingArg as PaddingValues
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                // Uses the same skip test as kind 0.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fill = SizeKt.FillWholeMaxSize
                    val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                    val modifier = BackgroundKt.background(
                        fill,
                        (composer.consume(colorSchemeLocal) as ColorScheme).surface,
                        RectangleShapeKt.RectangleShape
                    )
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
                    ComposeRuntime.set(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeUpdates.setCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    ComposeRuntime.set(ComposeUiNode.SetModifier, composer, materialized)
                    // BoxScopeInstance provides align, which centres the error panel and the
                    // spinner below.
                    val boxScope = BoxScopeInstance
                    composer.startReplaceGroup(1100518244)
                    val currentState: State<*>? = state
                    if (currentState != null) {
                        // The connection state chooses the view. Connected shows the list with
                        // swipe-refresh, ConnectionError shows an error panel, and any other state
                        // shows a spinner. Reading value during composition makes this body
                        // recompose when the state changes.
                        val value = currentState.value as ConnectionState
                        val isConnected = value is Connected
                        val companion = Modifier
                        if (isConnected) {
                            composer.startReplaceGroup(-243576423)
                            composer.startReplaceGroup(-1224400529)
                            val listState = config as LazyListState
                            // The connected effect block is rebuilt when the list state or the
                            // current value changes. It captures the list state, the Connected
                            // value, the flag state and the index state.
                            val invalidList = composer.changed(listState) or composer.changed(value)
                            var connectedEffect = composer.rememberedValue()
                            val empty = Composer.Empty
                            val flag = secondState as MutableState<*>
                            val index = action as MutableIntState
                            if (invalidList || connectedEffect === empty) {
                                val connected = value as Connected
                                val created = ConnectedEffect(listState, connected, flag, index, null)
                                composer.updateRememberedValue(created)
                                connectedEffect = created
                            }
                            val connectedBlock = connectedEffect as Function2<*, *, *>
                            composer.endReplaceGroup()
                            // The effect is keyed on listState only. A rebuilt block holding a new
                            // Connected value therefore does not restart an effect that is already
                            // running unless listState changes.
                            ComposeRuntime.LaunchedEffect(connectedBlock, composer, listState)
                            // The selection effect is keyed on the current index value, so every
                            // change of the int state restarts it.
                            val indexValue: Int? = index.value
                            composer.startReplaceGroup(-1224400529)
                            val address = theme as String
                            val changedAddress = composer.changed(address)
                            val linkViewModel = retry as LinkViewModel
                            // The selection block is rebuilt when the address string or the link
                            // view model instance changes.
                            val invalidSelection = changedAddress or composer.changedInstance(linkViewModel)
                            var selectionEffect = composer.rememberedValue()
                            if (invalidSelection || selectionEffect === empty) {
                                val created = SelectionEffect(flag, address, linkViewModel, index, null)
                                composer.updateRememberedValue(created)
                                selectionEffect = created
                            }
                            val selectionBlock = selectionEffect as Function2<*, *, *>
                            composer.endReplaceGroup()
                            ComposeRuntime.LaunchedEffect(selectionBlock, composer, indexValue)
                            // As in kind 1, only the top padding reaches the refresh indicator.
                            val indicatorPadding = PaddingKt.PaddingValues(0.0f, innerPadding.calculateTopPadding(), 0.0f, 0.0f, 13)
                            composer.startReplaceGroup(-1224400529)
                            val coroutineScope = scope as CoroutineScope
                            // The refresh callback is keyed on the scope instance, the address and
                            // the link view model. LinkAction receives the refreshing state from
                            // payload.
                            val invalidRefresh = composer.changedInstance(coroutineScope) or composer.changed(address) or composer.changedInstance(linkViewModel)
                            var onRefresh = composer.rememberedValue()
                            if (invalidRefresh || onRefresh === empty) {
                                val refreshingState = payload as MutableState<*>
                                onRefresh = LinkAction(coroutineScope, refreshingState, address, linkViewModel, 3)
                                composer.updateRememberedValue(onRefresh)
                            }
                            val refresh = onRefresh as Function0<*>
                            composer.endReplaceGroup()
                            val navController = navigator as NavController
                            val connected = value as Connected
                            // ConnectedContent gets the same LazyListState that the connected
                            // effect captured, so both work on one scroll state. It also gets the
                            // same flag state.
                            val content = ComposableLambdaKt.rememberComposableLambda(
                                1796000500,
                                ConnectedContent(innerPadding, listState, connected, navController, flag),
                                composer
                            )
                            // The swipe-refresh state comes from source here, because config holds
                            // the list state in this kind.
                            SwipeRefreshKt.SwipeRefresh(source as SwipeRefreshState, refresh, null, false, 0.0f, null, indicatorPadding, null, false, content, composer, 805306368, 444)
                            composer.endReplaceGroup()
                        } else {
                            val isError = value is ConnectionError
                            val center = Alignment.Center
                            if (isError) {
                                composer.startReplaceGroup(-239830166)
                                val aligned = boxScope.align(companion, center)
                                val error = value as ConnectionError
                                // The single error's title and message are each passed through
                                // Lists.wrap. This matches the lists of titles and messages that
                                // kind 3 passes to the same panel.
                                ErrorViews.ErrorPanel(aligned, Lists.wrap(error.title), Lists.wrap(error.message), composer, 0)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-239494405)
                                // Draws a centred spinner of size 35 in the primary colour over
                                // surfaceVariant. It is shown while the state is neither Connected
                                // nor ConnectionError.
                                ProgressIndicatorKt.CircularProgressIndicator(
                                    SizeKt.size(boxScope.align(companion, center), 35),
                                    (composer.consume(colorSchemeLocal) as ColorScheme).primary,
                                    4,
                                    (composer.consume(colorSchemeLocal) as ColorScheme).surfaceVariant,
                                    1,
                                    composer,
                                    384,
                                    0
                                )
                                composer.endReplaceGroup()
                            }
                        }
                    }
                    // Closes the outer replace group and then the box node, in reverse order of
                    // opening.
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                return Unit
            }
            3 -> {
                val innerPadding = innerPaddingArg as PaddingValues
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                // Uses the same skip test as kind 0.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val companion = Modifier
                    // The black background covers the full size, and the scaffold padding is
                    // applied inside it. Content stays within the insets while black fills behind
                    // them.
                    val modifier = PaddingKt.padding(
                        BackgroundKt.background(SizeKt.FillWholeMaxSize, Color.Black, RectangleShapeKt.RectangleShape),
                        innerPadding
                    )
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
                    ComposeRuntime.set(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeUpdates.setCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    ComposeRuntime.set(ComposeUiNode.SetModifier, composer, materialized)
                    val boxScope = BoxScopeInstance
                    // The cast is unchecked, and every element is then treated as a
                    // ConnectionState.
                    val states = config as List<ConnectionState>
                    val center = Alignment.Center
                    // The branches are tried in order: any error, then all connected with both
                    // extra states set, then any still connecting, else nothing. Example:
                    // [Connected, Connecting] with no error reaches the third branch. An empty
                    // list with both states set reaches the second, because all is true for an
                    // empty list.
                    if (states.any { it is ConnectionError } || state.value is ConnectionError) {
                        // Any failure wins: show every error of the list together.
                        composer.startReplaceGroup(940934683)
                        val aligned = boxScope.align(companion, center)
                        // Titles and messages are filtered separately but in the same list order,
                        // so the two lists pair up by index.
                        val titles = states.filterIsInstance<ConnectionError>().map { it.title }
                        val messages = states.filterIsInstance<ConnectionError>().map { it.message }
                        ErrorViews.ErrorPanel(aligned, titles, messages, composer, 0)
                        composer.endReplaceGroup()
                    } else if (states.all { it is Connected } && (secondState as MutableState<*>).value != null && (theme as MutableState<*>).value != null) {
                        val targetState = theme as MutableState<*>
                        composer.startReplaceGroup(-662366498)
                        // Inside this group nothing is drawn when the target is null.
                        val target = targetState.value as ConnectionTarget?
                        if (target != null) {
                            // The name may be null and is passed on as it is.
                            val name = (payload as MutableState<*>).value as String?
                            val itemViewModel = retry as ItemViewModel
                            val detailsViewModel = source as DetailsViewModel
                            TargetViews.TargetDetails(
                                navigator as NavController,
                                target,
                                name,
                                itemViewModel,
                                detailsViewModel,
                                scope as SettingsViewModel,
                                action as HistoryViewModel,
                                composer,
                                6
                            )
                        }
                        composer.endReplaceGroup()
                    } else if (states.any { it is Connecting }) {
                        // Shows a centred column of a spinner above a fixed status text, spaced 10
                        // apart.
                        composer.startReplaceGroup(942219633)
                        val aligned = boxScope.align(companion, center)
                        val horizontal = Alignment.CenterHorizontally
                        val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(10), horizontal, composer, 54)
                        val columnHash = composer.compoundKeyHash
                        val columnLocals = composer.currentCompositionLocalMap
                        val columnModifier = ComposedModifierKt.materializeModifier(composer, aligned)
                        val columnFactory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(columnFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposeRuntime.set(ComposeUiNode.SetMeasurePolicy, composer, columnPolicy)
                        ComposeRuntime.set(ComposeUiNode.SetResolvedCompositionLocals, composer, columnLocals)
                        val setColumnHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != columnHash) {
                            NodeUpdates.setCompositeKeyHash(columnHash, composer, columnHash, setColumnHash)
                        }
                        ComposeRuntime.set(ComposeUiNode.SetModifier, composer, columnModifier)
                        // The spinner takes a plain sized Modifier because the column itself is
                        // already centred.
                        val spinnerModifier = SizeKt.size(companion, 35)
                        val white = Color.White
                        ProgressIndicatorKt.CircularProgressIndicator(
                            spinnerModifier,
                            white,
                            4,
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surfaceVariant,
                            1,
                            composer,
                            432,
                            0
                        )
                        // The text is drawn white at 14 sp with medium weight, in the same colour
                        // as the spinner.
                        TextKt.Text(
                            "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435...",
                            null, white, TextUnitKt.getSp(14), FontWeight.Medium, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 200070, 0, 131026
                        )
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // This group is empty and draws nothing. It is reached when no error
                        // exists and no state is connecting, and the list is not all Connected
                        // with both extra states set.
                        composer.startReplaceGroup(943144549)
                        composer.endReplaceGroup()
                    }
                    // Closes the black box node opened before the branches.
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                // This branch handles kind 4, the ListViewModel constructor, and any other kind
                // value.
                val innerPadding = innerPaddingArg as PaddingValues
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                // Uses the same skip test as kind 0.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val indicatorPadding = PaddingKt.PaddingValues(0.0f, innerPadding.calculateTopPadding(), 0.0f, 0.0f, 13)
                    composer.startReplaceGroup(-1746271574)
                    val currentState = state
                    // The refresh callback is keyed on the state object and the list view model
                    // instance. ScanAction receives the refreshing state from secondState.
                    val changedState = composer.changed(currentState)
                    val listViewModel = navigator as ListViewModel
                    val invalid = changedState or composer.changedInstance(listViewModel)
                    var onRefresh = composer.rememberedValue()
                    if (invalid || onRefresh === Composer.Empty) {
                        val refreshingState = secondState as MutableState<*>
                        onRefresh = ScanAction(refreshingState, currentState, listViewModel, 9)
                        composer.updateRememberedValue(onRefresh)
                    }
                    val refresh = onRefresh as Function0<*>
                    composer.endReplaceGroup()
                    val scanViewModel = scope as ScanViewModel
                    val actionState = action as MutableState<*>
                    val payloadState = payload as MutableState<*>
                    // In this kind theme carries the Modifier companion, which is passed as the
                    // first argument of RefreshContent.
                    val modifierCompanion = theme as Modifier.Companion
                    val contentState = state
                    val retryState = retry as MutableState<*>
                    val sourceState = source as MutableState<*>
                    val content = ComposableLambdaKt.rememberComposableLambda(
                        -888511278,
                        RefreshContent(modifierCompanion, innerPadding, contentState, retryState, sourceState, scanViewModel, actionState, payloadState),
                        composer
                    )
                    // No box node is emitted in this kind, so no endNode follows the
                    // swipe-refresh.
                    SwipeRefreshKt.SwipeRefresh(config as SwipeRefreshState, refresh, null, false, 0.0f, null, indicatorPadding, null, false, content, composer, 805306368, 444)
                }
                return Unit
            }
        }
    }
}
