/*
 * Draws a player-choice panel and wires each control to a handler object that is stored in the
 * composer and reused across passes. The body is a padded outer column holding a title, an
 * optional hint, an inner column of player options with an expand toggle and animated extra
 * content, a "remember choice" row and a confirm button. Three values are shared through X_2
 * holders read with getValue(): showDialog as Boolean, rememberChoice as Boolean and savedIndex as
 * Int?. Each composer.T(key) is closed by a later composer.p(false), and each node opened after
 * composer.X() is closed by composer.p(true), so these calls must stay paired and in order.
 */
package app.player

import E.q0_2
import E.w_2

import W.C_2
import W.V2_2
import W.a1_2

import Z.X_2
import Z.c0_2

import actions.PlayerActions

import android.content.Context

import androidx.compose.foundation.layout.HorizontalAlignElement

import components.PlayerOptions

import app.ui.screens.G_2
import app.ui.screens.T0_2

import model.PlayerInfo
import model.Settings

import navigation.Router

import routes.Destination

import widgets.ExpandButtons

import y.u_2

/**
 * Holds its inputs as constructor values and reads them all inside invoke. Ten of them (selection,
 * onPlayerChosen, actions, settings, onOpenSettings, navigator, onSelectPlayer, title, playerInfo,
 * onConfirm) are used only for the confirm handler's change checks and for ConfirmPlayerChoice
 * itself. context feeds the two remember-choice handlers, and interactionSource is used only by
 * the remember-choice row.
 */
class PlayerPicker(
    val modifier: l0.s_2,
    val showDefaultOption: Boolean,
    val interactionSource: C.l_2,
    val context: Context,
    val playerState: c0_2,
    val selection: X_2,
    val onPlayerChosen: Router,
    val actions: PlayerActions,
    val settings: Settings,
    val onOpenSettings: Router,
    val navigator: Destination,
    val onSelectPlayer: (Any?) -> Any?,
    val title: String,
    val playerInfo: PlayerInfo,
    val onConfirm: (Any?) -> Any?,
    val showDialog: X_2,
    val rememberChoice: X_2,
    val savedIndex: X_2
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Z.o_2
        // When changedArg masked with 3 equals 2 and composer.x() returns true, only composer.N()
        // runs and nothing is emitted. For example, changedArg 6 gives 6 and 3 = 2, so the skip
        // depends on composer.x(). Changed values 5 or 7 always run the full body.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val horizontalPadding = 20f
            val verticalPadding = 15f
            // The caller's modifier is padded by 20 horizontally and 15 vertically before it goes
            // through G_2.q0 with G_2.n0(composer) and true. Changing the order of these wrappers
            // changes which area the padding applies to.
            val scrollModifier = G_2.q0(
                androidx.compose.foundation.layout.a_2.m(modifier, horizontalPadding, verticalPadding),
                G_2.n0(composer),
                true
            )
            val columnAlignment = l0.c_2.n

            // Outer column: title, hint, player options and the confirm button
            val columnMeasurePolicy = w_2.a(E.j_2.g(verticalPadding), columnAlignment, composer, 54)
            // The key hash is read before the node is opened because it is compared with
            // composer.H() further down. A new node (composer.O true) or a mismatch triggers
            // ub.d_2.n.
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = l0.a_2.c(composer, scrollModifier)
            val nodeFactory = K0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = K0.j_2.g
            Z.b_2.x(setMeasurePolicy, composer, columnMeasurePolicy)
            val setLocalMap = K0.j_2.f
            Z.b_2.x(setLocalMap, composer, localMap)
            val setKeyHash = K0.j_2.j
            if (composer.O || composer.H() != compositeKeyHash) {
                ub.d_2.n(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            val setModifier = K0.j_2.d
            Z.b_2.x(setModifier, composer, materialized)

            // The title uses the caller's modifier plus a horizontal alignment element, so
            // whatever the caller put on modifier is applied here as well. The same modifier is
            // reused for the clickable row, the checkbox and the button.
            val titleModifier = modifier.f(HorizontalAlignElement(l0.c_2.o))
            V2_2.b(
                "Выберите плеер",
                titleModifier,
                a1_2.l(composer).q,
                p8.n_2.x(18),
                Z0.k_2.f,
                0L,
                g1.k_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                199686,
                0,
                130512
            )
            // The hint text is emitted only when showDefaultOption is true. The surrounding
            // T/p(false) group is emitted in both cases.
            composer.T(1761574085)
            if (showDefaultOption) {
                V2_2.b(
                    "Плеер по умолчанию будет автоматически открываться, если выбран, вместо окна с выбором.",
                    null,
                    a1_2.l(composer).A,
                    p8.n_2.x(14),
                    Z0.k_2.e,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    199686,
                    0,
                    131026
                )
            }
            composer.p(false)

            // Inner column with the selectable players
            val optionsMeasurePolicy = w_2.a(E.j_2.c, columnAlignment, composer, 0)
            val optionsKeyHash = composer.P
            val optionsLocalMap = composer.m()
            val optionsMaterialized = l0.a_2.c(composer, l0.p_2.b)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            Z.b_2.x(setMeasurePolicy, composer, optionsMeasurePolicy)
            Z.b_2.x(setLocalMap, composer, optionsLocalMap)
            if (composer.O || composer.H() != optionsKeyHash) {
                ub.d_2.n(optionsKeyHash, composer, optionsKeyHash, setKeyHash)
            }
            Z.b_2.x(setModifier, composer, optionsMaterialized)
            composer.T(-589730347)
            // Each cached handler below is compared by identity with this marker. When
            // composer.H() returns it, nothing has been stored yet and a new handler is built and
            // passed to composer.e0.
            val empty = Z.k_2.a
            if (showDefaultOption) {
                // The "ask" option is shown only when showDefaultOption is true and counts as
                // selected when playerState.g() returns 4. Its handler is rebuilt whenever
                // composer.g(playerState) returns true.
                val askSelected = playerState.g() == 4
                composer.T(5004770)
                val askChanged = composer.g(playerState)
                var askClick = composer.H()
                if (askChanged || askClick === empty) {
                    askClick = SelectPlayerMode(0, playerState)
                    composer.e0(askClick)
                }
                val onAskClick = askClick as Function0<Unit>
                composer.p(false)
                PlayerOptions.PlayerOption(
                    "Спрашивать",
                    "Показаывать окно с выбором плеера перед просмотром эпизода.",
                    true,
                    askSelected,
                    false,
                    onAskClick,
                    composer,
                    3510,
                    32
                )
            }
            composer.p(false)

            // The main option is always shown and is selected when playerState.g() returns 0. Its
            // handler is built with mode argument 1, so the selection test value and the handler
            // argument are not the same number.
            val mainSelected = playerState.g() == 0
            composer.T(5004770)
            val mainChanged = composer.g(playerState)
            var mainClick = composer.H()
            if (mainChanged || mainClick === empty) {
                mainClick = SelectPlayerMode(1, playerState)
                composer.e0(mainClick)
            }
            val onMainClick = mainClick as Function0<Unit>
            composer.p(false)
            PlayerOptions.PlayerOption(
                "Основной плеер",
                "Наш встроенный плеер с сохранением времени, 4К качеством, и другими полезными функциями.",
                showDefaultOption,
                mainSelected,
                true,
                onMainClick,
                composer,
                197046,
                0
            )

            // The source option is selected when playerState.g() returns 3, while its handler is
            // built with 2. With g() at 3, only this option reports selected; with g() at 4, the
            // ask option does.
            val sourceSelected = playerState.g() == 3
            composer.T(5004770)
            val sourceChanged = composer.g(playerState)
            var sourceClick = composer.H()
            if (sourceChanged || sourceClick === empty) {
                sourceClick = SelectPlayerMode(2, playerState)
                composer.e0(sourceClick)
            }
            val onSourceClick = sourceClick as Function0<Unit>
            composer.p(false)
            PlayerOptions.PlayerOption(
                "Плеер источника",
                "Веб-плеер источника. Используйте, если не работают другие.",
                showDefaultOption,
                sourceSelected,
                false,
                onSourceClick,
                composer,
                438,
                32
            )

            // The expanded flag is read fresh on every pass. The handler below, however, is built
            // only once, because no input is checked, so it keeps the showDialog object it was
            // first created with.
            val expanded = showDialog.getValue() as Boolean
            val buttonPaddingValue = 5f
            // All four padding sides are 5, and the button shape comes from L.g_2.a(25).
            val buttonPadding = q0_2(buttonPaddingValue, buttonPaddingValue, buttonPaddingValue, buttonPaddingValue)
            val buttonShape = L.g_2.a(25)
            val containerColor = a1_2.l(composer).B
            val contentColor = a1_2.l(composer).q
            composer.T(5004770)
            var toggleClick = composer.H()
            if (toggleClick === empty) {
                toggleClick = StateToggle(showDialog, 0)
                composer.e0(toggleClick)
            }
            val onToggle = toggleClick as Function0<Unit>
            composer.p(false)
            ExpandButtons.ExpandButton(
                expanded,
                containerColor,
                contentColor,
                buttonPadding,
                buttonShape,
                onToggle,
                composer,
                12779526
            )
            // The animated block receives the current showDialog value and
            // ExtraPlayersContent(playerState, showDefaultOption), wrapped by h0.d_2.e under key
            // 1979290245 so it is tied to the composer.
            androidx.compose.animation.b_2.c(
                showDialog.getValue() as Boolean,
                null,
                w.z_2.b(null, 15),
                w.z_2.f(null, 15),
                null,
                h0.d_2.e(1979290245, ExtraPlayersContent(playerState, showDefaultOption), composer),
                composer,
                1600518,
                18
            )
            // This closes the inner options column, so the toggle and the animated content sit
            // inside it, below the three options.
            composer.p(true)

            // Only context is checked, so a different rememberChoice holder alone does not rebuild
            // RememberChoiceClick.
            composer.T(-1633490746)
            val contextChanged = composer.i(context)
            var rememberClick = composer.H()
            if (contextChanged || rememberClick === empty) {
                rememberClick = RememberChoiceClick(context, rememberChoice, 0)
                composer.e0(rememberClick)
            }
            val onRememberClick = rememberClick as Function0<Unit>
            composer.p(false)
            // border starts as null on every pass and is set only by the comparison further down.
            // If that comparison does not fire, the button gets a null border.
            var border: u_2? = null

            // Clickable row with the "remember choice" checkbox
            val rowModifier = androidx.compose.foundation.a_2.d(
                modifier,
                interactionSource,
                null,
                false,
                null,
                onRememberClick,
                28
            )
            val rowMeasurePolicy = E.u0_2.a(E.j_2.a, l0.c_2.l, composer, 48)
            val rowKeyHash = composer.P
            val rowLocalMap = composer.m()
            val rowMaterialized = l0.a_2.c(composer, rowModifier)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            Z.b_2.x(setMeasurePolicy, composer, rowMeasurePolicy)
            Z.b_2.x(setLocalMap, composer, rowLocalMap)
            if (composer.O || composer.H() != rowKeyHash) {
                ub.d_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            Z.b_2.x(setModifier, composer, rowMaterialized)
            composer.T(-1652366027)
            // The checkbox and its label appear only when showDefaultOption is false. When it is
            // true, the row is still emitted empty and still carries the click handler.
            if (!showDefaultOption) {
                val checked = rememberChoice.getValue() as Boolean
                val checkedColor = a1_2.l(composer).b
                val transparent = s0.q_2.j
                val accentColor1 = a1_2.l(composer).a
                val accentColor2 = a1_2.l(composer).a
                val accentColor3 = a1_2.l(composer).a
                // Only color b and color a from the theme are used here; every other slot is
                // s0.q_2.j.
                val checkboxColors = W.z_2(
                    checkedColor,
                    transparent,
                    accentColor1,
                    transparent,
                    transparent,
                    transparent,
                    transparent,
                    accentColor2,
                    accentColor3,
                    transparent,
                    transparent,
                    transparent
                )
                composer.T(-1633490746)
                val checkContextChanged = composer.i(context)
                var checkedChange = composer.H()
                if (checkContextChanged || checkedChange === empty) {
                    // The argument order of RememberChoiceChange (0, context, rememberChoice)
                    // differs from RememberChoiceClick (context, rememberChoice, 0), so check both
                    // if either constructor changes.
                    checkedChange = RememberChoiceChange(0, context, rememberChoice)
                    composer.e0(checkedChange)
                }
                val onCheckedChange = checkedChange as Function1<Boolean, Unit>
                composer.p(false)
                C_2.a(checked, onCheckedChange, modifier, false, checkboxColors, composer, 0)
                V2_2.b(
                    "Запомнить выбор",
                    null,
                    a1_2.l(composer).a,
                    p8.n_2.x(14),
                    null,
                    0L,
                    null,
                    p8.n_2.x(18),
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3078,
                    6,
                    130034
                )
            }
            composer.p(false)
            composer.p(true)

            val buttonModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            val buttonColors = W.o_2.a(a1_2.l(composer).B, a1_2.l(composer).q, composer)
            composer.T(1761962066)
            // Outline the button while the current choice differs from the saved one
            val selectedMode = playerState.g()
            // With saved null, the border is always set. With g() at 0 and saved at 0, border
            // stays null. With g() at 3 and saved at 0, border becomes width 1 in theme color B.
            val saved = savedIndex.getValue() as Int?
            if (saved == null || selectedMode != saved) {
                border = T0_2.a(1, a1_2.l(composer).B)
            }
            composer.p(false)

            composer.T(-1224400529)
            // Using `or` instead of `||` evaluates all twelve checks on every pass. rememberChoice
            // is passed to ConfirmPlayerChoice but is not among the checks.
            val invalid = composer.g(playerState) or
                composer.g(selection) or
                composer.i(onPlayerChosen) or
                composer.i(actions) or
                composer.i(settings) or
                composer.h(showDefaultOption) or
                composer.i(onOpenSettings) or
                composer.g(navigator) or
                composer.g(onSelectPlayer) or
                composer.g(title) or
                composer.i(playerInfo) or
                composer.g(onConfirm)
            var confirmClick = composer.H()
            if (invalid || confirmClick === empty) {
                confirmClick = ConfirmPlayerChoice(
                    playerState,
                    onPlayerChosen,
                    actions,
                    showDefaultOption,
                    onOpenSettings,
                    navigator,
                    onSelectPlayer,
                    onConfirm,
                    rememberChoice,
                    selection,
                    settings,
                    title,
                    playerInfo
                )
                composer.e0(confirmClick)
            }
            val onConfirmClick = confirmClick as Function0<Unit>
            composer.p(false)
            // The confirm button gets the full-width modifier, the computed border and
            // ConfirmButtonContent built from playerState, showDefaultOption and savedIndex.
            a1_2.b(
                onConfirmClick,
                buttonModifier,
                false,
                null,
                buttonColors,
                null,
                border,
                null,
                h0.d_2.e(390902307, ConfirmButtonContent(playerState, showDefaultOption, savedIndex), composer),
                composer,
                805306368,
                428
            )
            // This closes the outer column opened at the top.
            composer.p(true)
        }
        return Unit
    }
}
