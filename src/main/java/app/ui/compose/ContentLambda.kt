/*
 * Renders one of several screen fragments through a single two-argument function object. The
 * private primary constructor stores a kind code and four untyped slots, and each public
 * constructor fills those slots in its own fixed order. invoke casts the first argument to the o_2
 * composer and the second to a Number, switches on kind, and casts the slots back to the types
 * that branch expects, so a slot of the wrong type fails only when invoke runs. The fragments are
 * a chip row, a field or progress view, a content card, the main screen, a notification list, a
 * file-backed box with a back button, a DetailActions control, a warning with two buttons and a
 * hub join form. Callbacks passed to children are read back with composer.H() and rebuilt only
 * when a tracked input reports a change or the read value is the empty marker k_2.a.
 */
package app.ui.compose

import E.p0_2
import E.q_2
import E.u0_2
import E.w_2
import K0.j_2
import Qa.E_2
import W.M_2
import W.O_2
import W.V2_2
import W.Y0_2
import W.a1_2
import W.w2_2
import Y3.C_2
import Z.X_2
import Z.k_2
import Z.o_2
import app.anime.detail.DetailActions
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import backbutton.BackButtonDefaults
import buttoncontent.ButtonTextContent
import app.player.BooleanCallbackAction
import cards.Cards
import click.ClickAction
import components.Buttons
import components.ErrorViews
import components.Inputs
import components.MainScreens
import app.ui.compose.ComposeActionLambda
import composeutil.ComposeHelpers
import app.ui.screens2.DetailScreenKt
import app.episodes.ui.EpisodeUiLambda
import app.ui.screens.m_2
import form.FieldSpec
import h0.d_2
import input.TextChangeAction
import java.io.File
import l0.p_2
import notificationlist.NotificationListContent
import notifications.NotificationsResponse
import resources.PainterResources
import app.storage.SettingsStore
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import ui.callbacks.StateCallbackAction
import app.viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel
import app.viewmodel.PlayerViewModel2
import y.u_2

/**
 * Composable body shared by several screens; [kind] selects which content is rendered.
 */
class ContentLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Builds kind 4, the notification list. The slots are in parameter order: padding in first,
     * scope in second, view model in third and the state holding a NotificationsResponse in
     * fourth.
     */
    constructor(paddingValues: p0_2, coroutineScope: E_2, mainViewModel: MainViewModel, mutableState: X_2<*>) : this(4, paddingValues, coroutineScope, mainViewModel, mutableState)

    /**
     * Builds kind 5, and the slots are reordered. first is the close action, second is
     * mutableState2 (read as the status state), third is the file and fourth is mutableState (read
     * as the content state). Swapping the two state arguments at a call site swaps their roles in
     * EpisodeUiLambda.
     */
    constructor(action0: Function0<*>, file: File, mutableState: X_2<*>, mutableState2: X_2<*>) : this(5, action0, mutableState2, file, mutableState)

    /**
     * Builds kind 7, the warning. The g value goes in first, the scope in second and the
     * SettingsStore in third, so the dismiss callback, passed second here, ends up in fourth.
     */
    constructor(g: V0.g_2, function1: Function1<*, *>, coroutineScope: E_2, settingsStore: SettingsStore) : this(7, g, coroutineScope, settingsStore, function1)

    /**
     * Builds kind 8, which is handled by the else branch of invoke. The slots are context, join
     * callback, navigator and code state. The state is passed first here but stored last.
     */
    constructor(mutableState: X_2<*>, context: Context, function1: Function1<*, *>, navigator: v3.z_2) : this(8, context, function1, navigator, mutableState)

    /**
     * Passes the kind through unchanged, in argument order. Kinds 2 and 6 have no dedicated
     * constructor, so they can be built only here. Any kind value outside 0 to 7 is rendered by
     * the else branch, the hub join form.
     */
    constructor(any: Any?, any2: Any?, any3: Any?, mutableState: X_2<*>, i10: Int) : this(i10, any, any2, any3, mutableState)

    /**
     * Builds kind 0. The list stays first, mutableState2 becomes the selected-group state
     * (second), mutableState3 becomes the state passed on as the most recent value (third), and
     * mutableState, stored fourth, holds the selected index.
     */
    constructor(list: List<*>, mutableState: X_2<*>, mutableState2: X_2<*>, mutableState3: X_2<*>) : this(0, list, mutableState2, mutableState3, mutableState)

    /**
     * Builds kind 3. navigator2 is stored in fourth rather than second, and invoke passes first
     * and fourth back to MainScreen in the original navigator, navigator2 order.
     */
    constructor(navigator: v3.z_2, navigator2: v3.z_2, mainViewModel: MainViewModel, playerViewModel2: PlayerViewModel2) : this(3, navigator, mainViewModel, playerViewModel2, navigator2)

    /**
     * Builds kind 1. The modifier is stored in third and the text state in fourth, the reverse of
     * their parameter order.
     */
    constructor(handleUiState: HandleUiState<*>, fieldSpec: FieldSpec, mutableState: X_2<*>, modifier: l0.s_2) : this(1, handleUiState, fieldSpec, modifier, mutableState)

    /**
     * Every branch casts p1 to o_2 and p2 to Number, so other argument types raise
     * ClassCastException. The method returns Unit unless a cast fails or kind 1 meets an unknown
     * state. Each branch first checks p2 and 3 == 2 together with composer.x(). When both hold,
     * only composer.N() runs and nothing is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch uses these two shared values: p_2.b as the base modifier, and k_2.a as the
        // value that composer.H() is compared against to decide whether a cached callback must be
        // built.
        val modifierCompanion = p_2.b
        val empty = k_2.a
        when (kind) {
            0 -> {
                val composer = p1 as o_2
                // With p2 = 6, 6 and 3 is 2, so the body is skipped if composer.x() is true. With
                // p2 = 7, 7 and 3 is 3, so the chips are always emitted.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    (first as List<*>).forEachIndexed { index, item ->
                        val group = item as String
                        // A chip is emitted for each list element. Every element must be a String,
                        // otherwise the cast on the line above throws partway through the row.
                        val chipModifier = m_2.k(modifierCompanion, L.g_2.a(30))
                        val selectedIndex = fourth as X_2<*>
                        // Exactly the chip whose position equals the index state is marked
                        // selected. For example, with the list ["A", "B"] and an index value of 1,
                        // only "B" is selected. An index outside the list selects none.
                        val selected = (selectedIndex.value as Number).toInt() == index
                        composer.T(-1224400529)
                        val selectedGroup = second as X_2<*>
                        // The click action depends on the group state, the chip text and the
                        // position. A change in any of them, or the empty marker, causes a new
                        // GroupClickAction. The most-recent state is not checked, so a new
                        // instance of it alone reuses the old action.
                        val changed = composer.g(selectedGroup) or composer.g(group) or composer.e(index)
                        var onClick = composer.H()
                        if (changed || onClick === empty) {
                            val mostRecent = third as X_2<*>
                            onClick = GroupClickAction(selectedGroup, group, selectedIndex, index, mostRecent)
                            composer.e0(onClick)
                        }
                        composer.p(false)
                        // The chip label is a separate ChipLabel lambda wrapped through d_2.e with
                        // its own key, and the cached click action is passed as a Function0.
                        w2_2.b(24576, 0L, 0L, onClick as Function0<*>, composer, d_2.e(-2059827341, ChipLabel(group, 0), composer), chipModifier, selected, false)
                    }
                }
            }
            1 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The state is one of four cases: Success renders the field, EmptyValue
                    // renders a progress box, Error renders the error view, and any other subtype
                    // throws.
                    val state = first as HandleUiState<*>
                    if (state is SuccessState<*>) {
                        composer.T(-1064153997)
                        val title = state.data as String
                        val fieldSpec = second as FieldSpec
                        val textState = fourth as X_2<*>
                        // The current text is read from the same state that the change action
                        // writes to, so typing feeds back into this value on the next composition.
                        val value = textState.value as String
                        composer.T(5004770)
                        var onValueChange = composer.H()
                        // Unlike the other branches, this action is rebuilt only when the empty
                        // marker is read. A different textState instance passed in later keeps the
                        // action built for the first one.
                        if (onValueChange === empty) {
                            onValueChange = TextChangeAction(textState, 27)
                            composer.e0(onValueChange)
                        }
                        composer.p(false)
                        PainterResources.InputField(null, title, fieldSpec.hint, value, onValueChange as Function1<*, *>, composer, 24576)
                        composer.p(false)
                    } else if (state is EmptyValue) {
                        composer.T(-1063846136)
                        // The box size comes from the base modifier with the arguments 1.0f and
                        // 160f. The progress indicator inside takes its modifier from the third
                        // slot, with 30f applied.
                        val boxModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f), 160f)
                        val measurePolicy = q_2.d(l0.c_2.f, false)
                        val compositeKeyHash = composer.P
                        val localMap = composer.m()
                        val materialized = l0.a_2.c(composer, boxModifier)
                        val nodeConstructor = j_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.h0()
                        }
                        Z.b_2.x(j_2.g, composer, measurePolicy)
                        Z.b_2.x(j_2.f, composer, localMap)
                        val setCompositeKeyHash = j_2.j
                        // The key hash read before X() is stored again only when composer.O is
                        // true or the value read by H() differs from it. Otherwise the setter is
                        // skipped. The same test appears in each layout node below.
                        if (composer.O || composer.H() != compositeKeyHash) {
                            ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        Z.b_2.x(j_2.d, composer, materialized)
                        val indicatorModifier = androidx.compose.foundation.layout.c_2.k(third as l0.s_2, 30f)
                        val colorSchemeLocal = O_2.a
                        // Both colors are read from the O_2.a local as M_2, and the indicator is
                        // drawn with a width argument of 3f.
                        Y0_2.a(indicatorModifier, (composer.k(colorSchemeLocal) as M_2).a, 3f, (composer.k(colorSchemeLocal) as M_2).r, 1, composer, 384, 0)
                        // p(true) pairs with the X() that opened this box after the indicator is
                        // added, and the following p(false) pairs with the T(-1063846136) group.
                        composer.p(true)
                        composer.p(false)
                    } else {
                        // Any subtype other than the three handled ones closes its T group and
                        // then throws NoWhenBranchMatchedException, so a new HandleUiState case
                        // fails here at render time.
                        if (state !is ErrorState) {
                            composer.T(-727065243)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.T(-1063142839)
                        // The error title and message each pass through ff.p_2.z before reaching
                        // ErrorContent.
                        ErrorViews.ErrorContent(modifierCompanion, ff.p_2.z(state.title), ff.p_2.z(state.message), composer, 6)
                        composer.p(false)
                    }
                }
            }
            2 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val state = first as HandleUiState<*>
                    // Only Success emits anything. EmptyValue and Error leave this slot blank, and
                    // no exception is thrown.
                    if (state is SuccessState<*>) {
                        val title = state.data as String
                        composer.T(-1633490746)
                        val callback = third as Function1<*, *>
                        val changed = composer.g(callback)
                        var onClick = composer.H()
                        // The card click is rebuilt only when the callback in third changes. The
                        // state in fourth is captured when it is built and is not checked
                        // afterwards.
                        if (changed || onClick === empty) {
                            val callbackState = fourth as X_2<*>
                            onClick = StateCallbackAction(callback, callbackState, 0)
                            composer.e0(onClick)
                        }
                        composer.p(false)
                        // The data becomes the card title, and second must be a String that is
                        // passed beside it.
                        Cards.ContentCard(null, title, second as String, onClick as Function0<*>, composer, 0)
                    }
                }
            }
            3 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val playerViewModel2 = third as PlayerViewModel2
                    // This kind only forwards to MainScreen. The slots are cast back in their
                    // stored order: first and fourth are the two navigators, second the
                    // MainViewModel and third the PlayerViewModel2.
                    MainScreens.MainScreen(first as v3.z_2, fourth as v3.z_2, second as MainViewModel, playerViewModel2, composer, 384)
                }
            }
            4 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val notificationsState = fourth as X_2<*>
                    // If the state value or its items is null, or the items are empty, the
                    // empty-text branch is shown instead of the list.
                    val value = notificationsState.value as NotificationsResponse?
                    val items = value?.items as Collection<*>?
                    if (items != null && !items.isEmpty()) {
                        composer.T(1590645910)
                        val listModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
                        val topPadding = (first as p0_2).c()
                        val spacing = 10f
                        // The list padding values are 10, the top inset plus 10, 10 and 0. For
                        // example, a top inset of 56 gives 66 at the top, so the first item clears
                        // the inset with the same 10 gap used between items.
                        val contentPadding = androidx.compose.foundation.layout.a_2.c(spacing, topPadding + spacing, spacing, 0.0f, 8)
                        val horizontalAlignment = l0.c_2.p
                        val arrangement = E.j_2.g(spacing)
                        composer.T(-1224400529)
                        val coroutineScope = second as E_2
                        val scopeChanged = composer.i(coroutineScope)
                        val mainViewModel = third as MainViewModel
                        // The item content lambda captures the scope, the view model and the
                        // notification state. A change in any of them, checked with i or g, or the
                        // empty marker, rebuilds NotificationListContent.
                        val changed = scopeChanged or composer.i(mainViewModel) or composer.g(modifierCompanion) or composer.g(notificationsState)
                        var content = composer.H()
                        if (changed || content === empty) {
                            content = NotificationListContent(coroutineScope, mainViewModel, notificationsState)
                            composer.e0(content)
                        }
                        composer.p(false)
                        C_2.f(listModifier, null, contentPadding, false, arrangement, horizontalAlignment, null, false, null, content as Function1<*, *>, composer, 221184, 458)
                        composer.p(false)
                    } else {
                        composer.T(1590191419)
                        val textModifier = androidx.compose.foundation.layout.b_2.a.a(modifierCompanion, l0.c_2.f)
                        val fontSize = DetailScreenKt.sp(16)
                        // The text is placed with l0.c_2.f through the box-scope alignment and
                        // takes its color from the q field of the O_2.a local.
                        V2_2.b("У вас нет уведомлений :(", textModifier, (composer.k(O_2.a) as M_2).q, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131056)
                        composer.p(false)
                    }
                }
            }
            5 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The box uses c_2.c directly as its modifier, and the same value is reused
                    // for the inner E.c_2.a container. The top-start alignment is used for both
                    // the measure policy and the button below.
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val topStart = l0.c_2.b
                    val measurePolicy = q_2.d(topStart, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = l0.a_2.c(composer, fillMaxSize)
                    val nodeConstructor = j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(j_2.g, composer, measurePolicy)
                    Z.b_2.x(j_2.f, composer, localMap)
                    val setCompositeKeyHash = j_2.j
                    if (composer.O || composer.H() != compositeKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Z.b_2.x(j_2.d, composer, materialized)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val center = l0.c_2.f
                    val statusState = second as X_2<*>
                    val file = third as File
                    val contentState = fourth as X_2<*>
                    // The content container gets the file, the content state from fourth and the
                    // status state from second, in that order, inside an EpisodeUiLambda of kind
                    // 11.
                    E.c_2.a(fillMaxSize, center, d_2.e(1570785405, EpisodeUiLambda(file, contentState, statusState, 11), composer), composer, 3120, 4)
                    // The back button is aligned through the box scope to the top start corner,
                    // with the padding values 15f and 10f.
                    val buttonModifier = androidx.compose.foundation.layout.a_2.m(boxScope.a(modifierCompanion, topStart), 15f, 10f)
                    composer.T(5004770)
                    val onClose = first as Function0<*>
                    val changed = composer.g(onClose)
                    var onClick = composer.H()
                    // The close action from first is wrapped in ClickAction(14, …) and rebuilt
                    // whenever the wrapped function changes.
                    if (changed || onClick === empty) {
                        onClick = ClickAction(14, onClose)
                        composer.e0(onClick)
                    }
                    composer.p(false)
                    a1_2.f(onClick as Function0<*>, buttonModifier, false, null, BackButtonDefaults.content, composer, 196608, 28)
                    // Closes the single box node opened by X() above, after both of its children.
                    composer.p(true)
                }
            }
            6 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    composer.T(-1224400529)
                    val controller = first as q0.i
                    val controllerChanged = composer.i(controller)
                    val coroutineScope = second as E_2
                    val scopeChanged = controllerChanged or composer.i(coroutineScope)
                    val playerViewModel = third as PlayerViewModel
                    val changed = scopeChanged or composer.i(playerViewModel)
                    var onClick = composer.H()
                    val state = fourth as X_2<*>
                    // DetailActions captures the controller, the scope, the state and the view
                    // model, but only the three objects checked with i trigger a rebuild. The
                    // state in fourth is captured once when the action is built.
                    if (changed || onClick === empty) {
                        onClick = DetailActions(controller, coroutineScope, state, playerViewModel)
                        composer.e0(onClick)
                    }
                    composer.p(false)
                    // The icon content is an IconContent of kind 4 reading the same state, so its
                    // content changes with the state value even when the click action is reused.
                    R.O_2.a(onClick as Function0<*>, null, false, d_2.e(1570979884, IconContent(state, 4), composer), composer, 24576, 14)
                }
            }
            7 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val outerPadding = 20f
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, outerPadding, outerPadding)
                    val centerHorizontally = l0.c_2.n
                    val spacing = 15f
                    // The column spaces its children 15 apart and centers them horizontally. The
                    // outer padding of 20, 20 comes from the modifier built above.
                    val columnPolicy = w_2.a(E.j_2.g(spacing), centerHorizontally, composer, 54)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.m()
                    val columnMaterialized = l0.a_2.c(composer, columnModifier)
                    // The same node constructor and setters are reused for the row opened below.
                    // Each X() is still paired with its own p(true) at the end of the branch.
                    val nodeConstructor = j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = j_2.g
                    Z.b_2.x(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap = j_2.f
                    Z.b_2.x(setLocalMap, composer, columnLocalMap)
                    val setCompositeKeyHash = j_2.j
                    if (composer.O || composer.H() != columnKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = j_2.d
                    Z.b_2.x(setModifier, composer, columnMaterialized)
                    val titleAlignment = l0.c_2.o
                    val titleModifier = HorizontalAlignElement(titleAlignment)
                    val titleSize = DetailScreenKt.sp(20)
                    // The title "Предупреждение" (warning) is aligned by its own
                    // HorizontalAlignElement with l0.c_2.o instead of the column's centering.
                    V2_2.b("Предупреждение", titleModifier, (composer.k(O_2.a) as M_2).q, titleSize, Z0.k_2.f, 0L, g1.k_2(3), 0L, 0, false, 0, 0, null, composer, 199686, 0, 130512)
                    // The g value from first is drawn between the title and the button row.
                    h.a_2.b(first as V0.g_2, composer, 48)
                    val rowModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
                    val rowPolicy = u0_2.a(E.j_2.g(spacing), l0.c_2.k, composer, 6)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.m()
                    val rowMaterialized = l0.a_2.c(composer, rowModifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(setMeasurePolicy, composer, rowPolicy)
                    Z.b_2.x(setLocalMap, composer, rowLocalMap)
                    if (composer.O || composer.H() != rowKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    Z.b_2.x(setModifier, composer, rowMaterialized)
                    composer.T(5004770)
                    val onDismiss = fourth as Function1<*, *>
                    val dismissChanged = composer.g(onDismiss)
                    var closeClick = composer.H()
                    // The close button wraps the dismiss callback from fourth in
                    // BooleanCallbackAction(18, …) and is rebuilt only when that callback changes.
                    if (dismissChanged || closeClick === empty) {
                        closeClick = BooleanCallbackAction(18, onDismiss)
                        composer.e0(closeClick)
                    }
                    composer.p(false)
                    DetailScreenKt.TextActionButton(modifierCompanion, "Закрыть", 0L, null, 0L, null, null, null, closeClick as Function0<*>, composer, 48, 252)
                    composer.T(-1746271574)
                    val coroutineScope = second as E_2
                    val scopeChanged = composer.i(coroutineScope)
                    val settingsStore = third as SettingsStore
                    // The "don't show again" action captures the scope, the settings store and the
                    // dismiss callback, and a change in any one of them rebuilds it.
                    val changed = scopeChanged or composer.i(settingsStore) or composer.g(onDismiss)
                    var dontShowClick = composer.H()
                    if (changed || dontShowClick === empty) {
                        dontShowClick = ComposeActionLambda(coroutineScope, onDismiss, settingsStore, 1)
                        composer.e0(dontShowClick)
                    }
                    composer.p(false)
                    Buttons.OutlinedTextButton(modifierCompanion, "Больше не показывать", false, 0L, 0L, null, null, null, dontShowClick as Function0<*>, composer, 48, 252)
                    // The first p(true) closes the row and the second closes the column, in the
                    // reverse order from how they were opened.
                    composer.p(true)
                    composer.p(true)
                }
            }
            else -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The form is a full-width column with padding 20, children spaced 10 apart,
                    // and alignment l0.c_2.o.
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f), 20f)
                    val spacing = 10f
                    val columnPolicy = w_2.a(E.j_2.g(spacing), l0.c_2.o, composer, 54)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = l0.a_2.c(composer, columnModifier)
                    val nodeConstructor = j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(j_2.g, composer, columnPolicy)
                    Z.b_2.x(j_2.f, composer, localMap)
                    val setCompositeKeyHash = j_2.j
                    if (composer.O || composer.H() != compositeKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Z.b_2.x(j_2.d, composer, materialized)
                    val titleSize = DetailScreenKt.sp(18)
                    val fontWeight = Z0.k_2.e
                    val colorSchemeLocal = O_2.a
                    V2_2.b("Войти в хаб", null, (composer.k(colorSchemeLocal) as M_2).q, titleSize, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026)
                    val codeState = fourth as X_2<*>
                    // The input writes directly into the code state in fourth. The button color,
                    // border and label below all read that same state, so they update as the user
                    // types.
                    Inputs.LabeledInput("hub", codeState, composer, 432)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
                    // The button content padding comes from a_2.a with spacing 10 as its second
                    // argument and a mask of 1.
                    val contentPadding = androidx.compose.foundation.layout.a_2.a(0.0f, spacing, 1)
                    val defaultPadding = W.o_2.a
                    composer.T(-364877634)
                    // Highlighted only once a code has been entered
                    val containerColor = if (codeState.value != "") (composer.k(colorSchemeLocal) as M_2).B else s0.q_2.j
                    composer.p(false)
                    val buttonColors = W.o_2.a(containerColor, (composer.k(colorSchemeLocal) as M_2).q, composer)
                    composer.T(-364866883)
                    var border: u_2? = null
                    // The border is built only for a non-empty code and stays null otherwise. It
                    // uses the same B color as the highlighted container, so the fill and the
                    // outline switch together.
                    if (codeState.value != "") {
                        border = app.ui.screens.T0_2.a(1f, (composer.k(colorSchemeLocal) as M_2).B)
                    }
                    composer.p(false)
                    composer.T(-1224400529)
                    val context = first as Context
                    val contextChanged = composer.i(context)
                    val onJoin = second as Function1<*, *>
                    val joinChanged = contextChanged or composer.g(onJoin)
                    val navigator = third as v3.z_2
                    val changed = joinChanged or composer.i(navigator)
                    var onClick = composer.H()
                    // The join action captures the code state, the context, the callback and the
                    // navigator. Only the context, the callback and the navigator are checked for
                    // changes, so a new code-state instance alone reuses the old action.
                    if (changed || onClick === empty) {
                        onClick = DetailActions(codeState, context, onJoin, navigator, 11, false)
                        composer.e0(onClick)
                    }
                    composer.p(false)
                    // The label is a ButtonTextContent of kind 13 over the code state, and the
                    // previously computed colors, border and padding are passed in here.
                    a1_2.b(onClick as Function0<*>, buttonModifier, false, null, buttonColors, null, border, contentPadding, d_2.e(-1729322721, ButtonTextContent(codeState, 13, false), composer), composer, 817889280, 300)
                    composer.p(true)
                }
            }
        }
        // Every branch that finishes without throwing returns Unit, whatever kind was rendered.
        return Unit
    }
}
