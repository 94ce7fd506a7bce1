/*
 * Packs seven composable content bodies into one two-argument function object and picks the body
 * by the integer kind that each secondary constructor fixes. Each constructor stores its three
 * arguments in the secondary, primary and tertiary slots in its own order. invoke casts them back
 * to the types that kind expects, so an argument in the wrong slot fails with a
 * ClassCastException. Every branch treats p1 as an o_2 composer and p2 as a Number. Click handlers
 * are read back with composer.H and rebuilt and passed to composer.e0 only when a captured input
 * reports a change or the read value is the k_2.a sentinel.
 */
package app.ui.compose3

import E.G0_2
import E.j_2
import E.q_2
import E.u0_2
import E.w_2

import L0.s0_2
import L0.v0_2

import Qa.E_2

import W.M_2
import W.O_2
import W.V2_2
import W.a1_2
import W.w2_2

import Z.X_2
import Z.k_2
import Z.o_2

import app.player.BooleanCallbackAction

import android.content.Context

import androidx.compose.foundation.layout.HorizontalAlignElement

import api.HandleResponse

import components.ScrollToPageAction
import components.TopBars

import app.ui.screens.m_2

import folders.FolderContent

import friends.FriendRequests

import handlers.ScopedFlowAction

import help.HelpSingletons

import icons.LinkButtonIcon

import images.HelpImage

import l0.p_2
import l0.s_2

import library.LibraryFolder

import links.LinkAction

import loading.ProgressIndicator

import navigation.BottomBars

import app.ui.screens2.n_2

import s0.G_2

import settings.SettingsRepository

import app.viewmodel.B2_2
import app.viewmodel.F0_2

import v3.z_2

/**
 * Holds one kind code and three untyped slots read by invoke. The primary constructor is private,
 * so kind can only be set through the seven constructors below, which give the values 0 to 6.
 */
class ComposeContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val secondary: Any?,
    @JvmField val primary: Any?,
    @JvmField val tertiary: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 0 stores scope in secondary, onResult in primary and repository in tertiary. The
     * power-saving branch casts them back in that same assignment.
     */
    constructor(onResult: (Boolean) -> Unit, scope: E_2, repository: SettingsRepository)
            : this(0, scope, onResult, repository)

    /**
     * Kind 6 stores link in secondary, handler in primary and context in tertiary. No branch names
     * 6, so invoke reaches it through else.
     */
    constructor(handler: s0_2, link: String, context: Context)
            : this(6, link, handler, context)

    /**
     * Kind 1 stores scope in secondary, the folders state in primary and the pager state in
     * tertiary.
     */
    constructor(foldersState: X_2<*>, pagerState: I.e_2, scope: E_2)
            : this(1, scope, foldersState, pagerState)

    /**
     * Kind 2 stores the modifier in secondary, onResult in primary and the image in tertiary.
     */
    constructor(modifier: s_2, image: V0.g_2, onResult: (Boolean) -> Unit)
            : this(2, modifier, onResult, image)

    /**
     * Kind 4 stores scope in secondary, navController in primary and the flow in tertiary.
     * Overload resolution separates it from the kind 5 constructor by the E_2 versus B2_2 type of
     * the second parameter.
     */
    constructor(navController: z_2, scope: E_2, settingsFlow: B2_2<*>)
            : this(4, scope, navController, settingsFlow)

    /**
     * Kind 5 stores the flow in secondary, navController in primary and the progress state in
     * tertiary.
     */
    constructor(navController: z_2, flow: B2_2<*>, progressState: X_2<*>)
            : this(5, flow, navController, progressState)

    /**
     * Kind 3 stores navController in secondary, the request state in primary and the flow in
     * tertiary. The primary slot is not always the first constructor argument.
     */
    constructor(
        requests: HandleResponse.HandleUiState.Success<*>,
        navController: z_2,
        flow: F0_2<*>
    ) : this(3, navController, requests, flow)

    /**
     * Returns Unit on every branch. In each branch p1 must be an o_2 and p2 a Number, or the first
     * casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These locals are read before dispatch. rectangleShape is used by kind 5 and else,
        // companion by kinds 0, 1 and 3, and empty is compared by identity against cached actions.
        val rectangleShape = G_2.a
        val companion = p_2.b
        val empty = k_2.a
        val tertiaryValue = tertiary
        val secondaryValue = secondary
        val primaryValue = primary
        // Example: an instance built from (handler, link, context) has kind 6, matches no listed
        // value and runs the else branch with primary as the handler.
        when (kind) {
            // Power saving dialog content
            0 -> {
                val composer = p1 as o_2
                // Only the low two bits of p2 matter here. For p2 = 2 or 6, (p2 and 3) is 2, so if
                // composer.x() also returns true, only composer.N() runs. For p2 = 3 the result is
                // 3 and the content is emitted.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val spacing = 20f
                    // Passes the spacing value 20f as both arguments of a_2.m on the base modifier
                    // companion, not on a caller-supplied modifier.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(companion, spacing, spacing)
                    val centerHorizontally = l0.c_2.n
                    // The column policy combines an arrangement built from j_2.g(15f) with
                    // horizontal alignment l0.c_2.n.
                    val columnPolicy = w_2.a(j_2.g(15f), centerHorizontally, composer, 54)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = l0.a_2.c(composer, paddedModifier)
                    val createNode = K0.j_2.b
                    // Opens the column node. When composer.O is true, createNode is handed to
                    // composer.l; otherwise composer.h0 runs. The same pattern repeats for every
                    // node below.
                    composer.X()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = K0.j_2.g
                    Z.b_2.x(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = K0.j_2.f
                    Z.b_2.x(setLocals, composer, columnLocals)
                    val setKeyHash = K0.j_2.j
                    // Calls ub.d_2.n only when composer.O is true or the value read from
                    // composer.H differs from the captured key hash, so an unchanged hash is not
                    // written again.
                    if (composer.O || composer.H() != columnKeyHash) {
                        ub.d_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = K0.j_2.d
                    Z.b_2.x(setModifier, composer, columnModifier)
                    val centerAlignment = l0.c_2.o
                    val element = HorizontalAlignElement(centerAlignment)
                    val titleSize = n_2.x(18)
                    val colorScheme = O_2.a
                    // The title uses size 18, colour q from the scheme read through composer.k and
                    // g1.k_2(3) in its seventh argument.
                    V2_2.b(
                        "Режим энергосбережения",
                        element,
                        (composer.k(colorScheme) as M_2).q,
                        titleSize,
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
                    val bodySize = n_2.x(14)
                    // The body text states a fixed 20% battery threshold below which heavy
                    // interface elements are turned off. Nothing in this branch reads that
                    // threshold.
                    V2_2.b(
                        "Приложение будет автоматически отслеживать уровень заряда вашего устройства. Если он падает ниже 20%, приложение будет отключать энергозатратные элементы интерфейса.",
                        null,
                        (composer.k(colorScheme) as M_2).A,
                        bodySize,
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
                    val rowWidth = androidx.compose.foundation.layout.c_2.b(companion, 1.0f)
                    // The row policy is built from j_2.b and l0.c_2.k. It is placed as a second
                    // node inside the column, so two nodes are open until the end of the branch.
                    val rowPolicy = u0_2.a(j_2.b, l0.c_2.k, composer, 6)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = l0.a_2.c(composer, rowWidth)
                    composer.X()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(setMeasurePolicy, composer, rowPolicy)
                    Z.b_2.x(setLocals, composer, rowLocals)
                    if (composer.O || composer.H() != rowKeyHash) {
                        ub.d_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    Z.b_2.x(setModifier, composer, rowModifier)
                    composer.T(5004770)
                    val onResult = primaryValue as (Boolean) -> Unit
                    // The dismiss action depends only on onResult. While the same callback is
                    // passed, the cached BooleanCallbackAction(4, onResult) is reused rather than
                    // rebuilt.
                    val resultChanged = composer.g(onResult)
                    var dismissAction = composer.H()
                    if (resultChanged || dismissAction === empty) {
                        dismissAction = BooleanCallbackAction(4, onResult)
                        composer.e0(dismissAction)
                    }
                    val onDismiss = dismissAction as () -> Unit
                    composer.p(false)
                    val buttonPadding = 8f
                    // The dismiss button gets an a_2.l modifier with the 8f value and
                    // PowerSavingButtons.dismissContent as its content.
                    a1_2.j(
                        onDismiss,
                        androidx.compose.foundation.layout.a_2.l(companion, buttonPadding),
                        false,
                        null,
                        null,
                        null,
                        PowerSavingButtons.dismissContent,
                        composer,
                        805306368,
                        508
                    )
                    composer.T(-1746271574)
                    val scope = secondaryValue as E_2
                    val scopeChanged = composer.i(scope)
                    val repository = tertiaryValue as SettingsRepository
                    // Uses or rather than ||, so the checks on scope, repository and onResult are
                    // all evaluated on every pass, even after one of them already returned true.
                    val confirmChanged = scopeChanged or composer.i(repository) or composer.g(onResult)
                    var confirmAction = composer.H()
                    if (confirmChanged || confirmAction === empty) {
                        // ScopedCallbackAction receives scope, onResult and repository together
                        // with the code 0. A change to any of the three produces a new action.
                        confirmAction = ScopedCallbackAction(scope, onResult, repository, 0)
                        composer.e0(confirmAction)
                    }
                    val onConfirm = confirmAction as () -> Unit
                    composer.p(false)
                    a1_2.j(
                        onConfirm,
                        androidx.compose.foundation.layout.a_2.l(companion, buttonPadding),
                        false,
                        null,
                        null,
                        null,
                        PowerSavingButtons.confirmContent,
                        composer,
                        805306368,
                        508
                    )
                    // These two p(true) calls balance the two X() calls, first for the row and
                    // then for the column. Each T call above is balanced earlier by its own
                    // p(false).
                    composer.p(true)
                    composer.p(true)
                }
                return Unit
            }

            // One tab per library folder
            1 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val value = (primaryValue as X_2<*>).value
                    // Precondition: the primary state must hold a HandleUiState.Success, or this
                    // cast throws. The List<LibraryFolder> type argument is not checked at
                    // runtime.
                    val success = value as HandleResponse.HandleUiState.Success<List<LibraryFolder>>
                    success.data.forEachIndexed { index, folder ->
                        val tabModifier = m_2.k(companion, L.g_2.a(30))
                        val pagerState = tertiaryValue as I.e_2
                        // A tab is selected when pagerState.i() equals its index. For example,
                        // with i() = 2, only the third folder's tab is selected.
                        val selected = pagerState.i() == index
                        composer.T(-1746271574)
                        val scope = secondaryValue as E_2
                        // The index is part of the change check, so each tab keeps its own
                        // ScrollToPageAction with the right page number instead of sharing one.
                        val changed = composer.i(scope) or composer.g(pagerState) or composer.e(index)
                        var clickAction = composer.H()
                        if (changed || clickAction === empty) {
                            clickAction = ScrollToPageAction(index, pagerState, scope)
                            composer.e0(clickAction)
                        }
                        val onClick = clickAction as () -> Unit
                        composer.p(false)
                        // The folder content lambda is wrapped by h0.d_2.e with a fixed key and
                        // FolderContent(folder, 3). The modifier is built from m_2.k with
                        // L.g_2.a(30).
                        w2_2.b(
                            24576,
                            0L,
                            0L,
                            onClick,
                            composer,
                            h0.d_2.e(1409048810, FolderContent(folder, 3), composer),
                            tabModifier,
                            selected,
                            false
                        )
                    }
                }
                return Unit
            }

            // Help section
            2 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val spacing = 20f
                    // Unlike kind 0, this branch builds its padding, title, image column and
                    // button on the caller's modifier rather than on companion.
                    val modifier = secondaryValue as s_2
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacing, spacing)
                    val centerHorizontally = l0.c_2.n
                    val columnPolicy = w_2.a(j_2.g(15f), centerHorizontally, composer, 54)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = l0.a_2.c(composer, paddedModifier)
                    val createNode = K0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(K0.j_2.g, composer, columnPolicy)
                    Z.b_2.x(K0.j_2.f, composer, columnLocals)
                    val setKeyHash = K0.j_2.j
                    if (composer.O || composer.H() != columnKeyHash) {
                        ub.d_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    Z.b_2.x(K0.j_2.d, composer, columnModifier)
                    val centerAlignment = l0.c_2.o
                    // Chains HorizontalAlignElement(l0.c_2.o) onto the caller's modifier, so only
                    // the title carries this alignment.
                    val titleModifier = modifier.f(HorizontalAlignElement(centerAlignment))
                    val titleSize = n_2.x(20)
                    val colorScheme = O_2.a
                    V2_2.b(
                        "Помощь",
                        titleModifier,
                        (composer.k(colorScheme) as M_2).q,
                        titleSize,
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
                    // Renders the image held in the tertiary slot, between the title and the
                    // button.
                    HelpImage.Image(tertiaryValue as V0.g_2, composer, 48)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                    // The content padding passes 10f as the second value of a_2.a, with 0.0f first
                    // and the mask 1.
                    val contentPadding = androidx.compose.foundation.layout.a_2.a(0.0f, 10f, 1)
                    val defaultContentPadding = W.o_2.a
                    // Button colours are taken from scheme fields B and q, read again through
                    // composer.k.
                    val buttonColors = W.o_2.a(
                        (composer.k(colorScheme) as M_2).B,
                        (composer.k(colorScheme) as M_2).q,
                        composer
                    )
                    composer.T(5004770)
                    val onResult = primaryValue as (Boolean) -> Unit
                    val changed = composer.g(onResult)
                    var clickAction = composer.H()
                    if (changed || clickAction === empty) {
                        // BooleanCallbackAction(15, onResult) uses a different code from the
                        // dismiss action of kind 0, although both wrap the same kind of callback.
                        clickAction = BooleanCallbackAction(15, onResult)
                        composer.e0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composer.p(false)
                    a1_2.b(
                        onClick,
                        buttonModifier,
                        false,
                        null,
                        buttonColors,
                        null,
                        null,
                        contentPadding,
                        HelpSingletons.buttonContent,
                        composer,
                        817889280,
                        364
                    )
                    // One p(true) balances the single column opened by X() in this branch.
                    composer.p(true)
                }
                return Unit
            }

            // Sent friend requests, or a placeholder when there are none
            3 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else if (((primaryValue as HandleResponse.HandleUiState.Success<*>).data as List<*>).size == 0) {
                    // The two branches open groups with different T keys, -1875165052 and
                    // -1874483827, and each closes its own group with p(false).
                    composer.T(-1875165052)
                    // The placeholder box takes c_2.c as its modifier and q_2.d(l0.c_2.b, false)
                    // as its policy.
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val boxPolicy = q_2.d(l0.c_2.b, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = l0.a_2.c(composer, fillMaxSize)
                    val createNode = K0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(K0.j_2.g, composer, boxPolicy)
                    Z.b_2.x(K0.j_2.f, composer, boxLocals)
                    val setKeyHash = K0.j_2.j
                    if (composer.O || composer.H() != boxKeyHash) {
                        ub.d_2.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    Z.b_2.x(K0.j_2.d, composer, boxModifier)
                    // The placeholder text is aligned in the box through b_2.a.a(companion,
                    // l0.c_2.f). n_2.x(16) appears both as its size and in the eighth argument.
                    V2_2.b(
                        "Вы не отправляли заявки в друзья",
                        androidx.compose.foundation.layout.b_2.a.a(companion, l0.c_2.f),
                        (composer.k(O_2.a) as M_2).q,
                        n_2.x(16),
                        null,
                        0L,
                        null,
                        n_2.x(16),
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3078,
                        6,
                        130032
                    )
                    // p(true) closes the box node and p(false) then closes the T group, in that
                    // order.
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.T(-1874483827)
                    // RequestList receives navController from secondary and the flow from
                    // tertiary. The request data itself is only used for the emptiness check
                    // above.
                    FriendRequests.RequestList(secondaryValue as z_2, tertiaryValue as F0_2<*>, composer, 0)
                    composer.p(false)
                }
                return Unit
            }

            // Notification settings top bar
            4 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    composer.T(-1633490746)
                    val scope = secondaryValue as E_2
                    val scopeChanged = composer.i(scope)
                    val flow = tertiaryValue as B2_2<*>
                    // The click action depends on both scope and flow, and both checks always run
                    // because or does not short-circuit.
                    val changed = scopeChanged or composer.i(flow)
                    var clickAction = composer.H()
                    if (changed || clickAction === empty) {
                        // ScopedFlowAction is built with the code 14 and becomes the TitleBar's
                        // click handler.
                        clickAction = ScopedFlowAction(14, scope, flow)
                        composer.e0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composer.p(false)
                    val modifier = p_2.b
                    // The navController for the top bar comes from the primary slot, and the fixed
                    // title text reads as notification settings.
                    TopBars.TitleBar(
                        primaryValue as z_2,
                        modifier,
                        "Настройки уведомлений",
                        onClick,
                        composer,
                        3456,
                        0
                    )
                }
                return Unit
            }

            // Bottom bar with an optional progress indicator
            5 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val modifier = p_2.b
                    // Modifier chain: c_2.b with 1.0f, then androidx.compose.animation.c_2.a, then
                    // a background of colour p with the rectangle shape.
                    val animatedModifier = androidx.compose.animation.c_2.a(
                        androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                    )
                    val colorScheme = O_2.a
                    val background = androidx.compose.foundation.a_2.b(
                        animatedModifier,
                        (composer.k(colorScheme) as M_2).p,
                        rectangleShape
                    )
                    val insetsCache = G0_2.w
                    val insets = E.b_2.e(composer)
                    val density = composer.k(v0_2.h) as h1.c_2
                    // Only the fourth padding value is nonzero. It comes from insets.k.c(density),
                    // converted through g0.c_2.z, and the mask 7 goes with it.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.p(
                        background,
                        0.0f,
                        0.0f,
                        0.0f,
                        g0.c_2.z(insets.k.c(density), composer),
                        7
                    )
                    val centerAlignment = l0.c_2.o
                    // The column uses j_2.c with alignment l0.c_2.o. Kind 0 uses the same policy
                    // builder but with a different arrangement and flag value.
                    val columnPolicy = w_2.a(j_2.c, centerAlignment, composer, 48)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = l0.a_2.c(composer, paddedModifier)
                    val createNode = K0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(K0.j_2.g, composer, columnPolicy)
                    Z.b_2.x(K0.j_2.f, composer, columnLocals)
                    val setKeyHash = K0.j_2.j
                    if (composer.O || composer.H() != columnKeyHash) {
                        ub.d_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    Z.b_2.x(K0.j_2.d, composer, columnModifier)
                    val barColor = (composer.k(colorScheme) as M_2).p
                    // BottomBar uses the same p colour as the background, navController from
                    // primary and the flow from secondary.
                    BottomBars.BottomBar(primaryValue as z_2, barColor, 0L, secondaryValue as B2_2<*>, composer, 3072)
                    composer.T(865622549)
                    // The indicator is emitted only when the progress state's value is true. A
                    // null or non-Boolean value throws on this cast.
                    if ((tertiaryValue as X_2<*>).value as Boolean) {
                        // The indicator sits below the bar, on a fresh p_2.b modifier with 5f as
                        // the second padding value and the mask 13.
                        ProgressIndicator.Indicator(
                            androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 5f, 0.0f, 0.0f, 13),
                            composer,
                            6
                        )
                    }
                    // p(false) closes the T(865622549) group whether or not the indicator was
                    // shown, and p(true) then closes the column.
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }

            // Icon button that handles the link
            else -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val endPadding = 10f
                    // The button modifier starts from p_2.b with 10f as the third padding value,
                    // applies m_2.k with L.g_2.a, then adds a background from s0.q_2.b(0.2f,
                    // s0.q_2.b) with the rectangle shape.
                    val buttonModifier = androidx.compose.foundation.a_2.b(
                        m_2.k(
                            androidx.compose.foundation.layout.a_2.p(p_2.b, 0.0f, 0.0f, endPadding, 0.0f, 11),
                            L.g_2.a
                        ),
                        s0.q_2.b(0.2f, s0.q_2.b),
                        rectangleShape
                    )
                    composer.T(-1746271574)
                    val handler = primaryValue as s0_2
                    val handlerChanged = composer.i(handler)
                    val link = secondaryValue as String
                    val linkChanged = handlerChanged or composer.g(link)
                    val context = tertiaryValue as Context
                    // Change checks cover handler, link and context, all three evaluated on every
                    // pass. A new link string alone is enough to rebuild the action.
                    val changed = linkChanged or composer.i(context)
                    var clickAction = composer.H()
                    if (changed || clickAction === empty) {
                        // LinkAction takes the handler, link and context with the code 12,
                        // matching the slots the kind 6 constructor filled.
                        clickAction = LinkAction(handler, link, context, 12)
                        composer.e0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composer.p(false)
                    // The cached action and the modifier go to R.O_2.a, with
                    // LinkButtonIcon.content as the icon content.
                    R.O_2.a(onClick, buttonModifier, false, LinkButtonIcon.content, composer, 24576, 12)
                }
                return Unit
            }
        }
    }
}
