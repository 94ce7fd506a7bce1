/*
 * Builds the scaffold body for two screens in one class, chosen by kind. Kind 0 lays out a
 * settings list whose content, a SettingsListContent, is kept across calls until a composer.i or
 * composer.g check reports true. Kind 1 opens a node with a themed background and reads a Z.X_2
 * holding a HandleUiState. On Success it draws a list from a cached FriendsListContent, on
 * EmptyValue it calls W.Y0_2.a and on Error it calls ErrorContent. Of innerPadding, both kinds
 * read only c().
 */
package app.ui.screens

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import friendslist.FriendsListContent
import settingslist.SettingsListContent
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.EpisodesViewModel
import app.viewmodel.FriendsViewModel
import app.viewmodel.MainViewModel

/**
 * Screen body drawn inside a scaffold; [kind] 0 draws the settings list, [kind] 1 the friends list
 * with its loading and error states.
 */
class ScreenContent private constructor(
    @JvmField val kind: Int,
    @JvmField val innerPadding: E.p0_2,
    @JvmField val dataSource: Any,
    @JvmField val stateA: Any,
    @JvmField val stateB: Any,
    @JvmField val stateC: Any,
    @JvmField val callbacks: Y1.U,
    @JvmField val uiState: Any,
    @JvmField val refreshState: Any,
) : Function2<Z.o_2, Int, Unit> {

    /**
     * This is the kind 0 constructor. Because the primary constructor is private, the two public
     * constructors are the only way to set kind, so every Any field always holds the type its
     * branch of invoke casts back to. Here callbacks holds an AnimeFoldersViewModel, uiState an
     * EpisodesViewModel and refreshState a MainViewModel.
     */
    constructor(
        innerPadding: E.p0_2,
        dataSource: v3.z_2,
        stateA: v3.z_2,
        stateB: AuthSource,
        stateC: AuthViewModel,
        callbacks: AnimeFoldersViewModel,
        uiState: EpisodesViewModel,
        refreshState: MainViewModel,
    ) : this(0, innerPadding, dataSource, stateA, stateB, stateC, callbacks, uiState, refreshState)

    /**
     * This is the kind 1 constructor. Here dataSource is an l0.p_2 used only in the EmptyValue
     * drawing, callbacks is a FriendsViewModel, and the other four are Z.X_2 holders.
     */
    constructor(
        dataSource: l0.p_2,
        innerPadding: E.p0_2,
        stateA: Z.X_2<*>,
        stateB: Z.X_2<*>,
        stateC: Z.X_2<*>,
        callbacks: FriendsViewModel,
        uiState: Z.X_2<*>,
        refreshState: Z.X_2<*>,
    ) : this(1, innerPadding, dataSource, stateA, stateB, stateC, callbacks, uiState, refreshState)

    override fun invoke(composer: Z.o_2, changed: Int) {
        when (kind) {
            0 -> {
                // Example: with changed 2 and composer.x() true, composer.N() runs instead of
                // drawing. With changed 0 or 3, the mask is not 2, so it always draws.
                if ((changed and 3) == 2 && composer.x()) { composer.N() }
                else {
                    val companion = l0.p_2.b
                    val fill = androidx.compose.foundation.layout.c_2.c
                    val topPadding = innerPadding.c()
                    val spacing = 15f
                    // The spacing is added to innerPadding.c() in the second position, so a c() of
                    // 56 yields 71, and the other three values are 0.
                    val contentPadding = androidx.compose.foundation.layout.a_2.c(0f, topPadding + spacing, 0f, 0f, 13)
                    val arrangement = E.j_2.g(spacing)
                    composer.T(-1224400529)
                    // composer.g checks the companion modifier and composer.i checks the seven
                    // other inputs. All eight calls run because or does not short-circuit.
                    val composed = composer.g(companion)
                    val invalid = composer.i(dataSource as v3.z_2)
                    val p = stateA as v3.z_2
                    val invalid2 = (composed or invalid) or composer.i(p)
                    val source = stateB as AuthSource
                    val invalid3 = invalid2 or composer.i(source)
                    val p1 = stateC as AuthViewModel
                    val invalid4 = invalid3 or composer.i(p1)
                    val p2 = callbacks as AnimeFoldersViewModel
                    val invalid5 = invalid4 or composer.i(p2)
                    val p3 = uiState as EpisodesViewModel
                    val invalid6 = invalid5 or composer.i(p3)
                    val p4 = refreshState as MainViewModel
                    var cachedValue = composer.H()
                    // The stored value is replaced when any check is true or composer.H() returns
                    // Z.k_2.a, and composer.e0 stores the new instance.
                    if ((invalid6 or composer.i(p4)) || cachedValue == Z.k_2.a) {
                        cachedValue = SettingsListContent(dataSource as v3.z_2, p, source, p1, p2, p3, p4)
                        composer.e0(cachedValue)
                    }
                    val value = cachedValue as Function1<*, *>
                    composer.p(false)
                    // Only the c_2.c modifier is passed here; this branch sets no background.
                    Y3.C_2.f(fill, null, contentPadding, false, arrangement, null, null, false, null, value, composer, 24576, 490)
                }
                Unit
            }
            else -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                }
                else {
                    val fill = androidx.compose.foundation.layout.c_2.c
                    val modifier = dataSource as l0.p_2
                    val colorsLocal = W.O_2.a
                    // The background is field p of the W.M_2 read through composer.k(W.O_2.a), the
                    // same value MainSectionContent uses, and only innerPadding.c() is added as
                    // padding.
                    val boxModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.a_2.b(fill, (composer.k(colorsLocal) as W.M_2).p, s0.G_2.a), 0f, innerPadding.c(), 0f, 0f, 13)
                    val measurePolicy = E.q_2.d(l0.c_2.b, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = l0.a_2.c(composer, boxModifier)
                    val nodeFactory = K0.j_2.b
                    // composer.l(nodeFactory) runs when composer.O is true, otherwise
                    // composer.h0() runs. The measure policy, local map and modifier are then set
                    // through Z.b_2.x in that order.
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    }
                    else {
                        composer.h0()
                    }
                    Z.b_2.x(K0.j_2.g, composer, measurePolicy)
                    Z.b_2.x(K0.j_2.f, composer, localMap)
                    val setHash = K0.j_2.j
                    // The hash setter runs only when composer.O is true or composer.H() differs
                    // from compositeKeyHash.
                    if (composer.O || composer.H() != compositeKeyHash) {
                        ub.d_2.n(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    Z.b_2.x(K0.j_2.d, composer, materialized)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val message = uiState as Z.X_2<*>
                    // A HandleUiState that is none of Success, EmptyValue or Error reaches the
                    // throw below after opening and closing its own group.
                    val uiState3 = message.value as HandleUiState
                    if (uiState3 is SuccessState) {
                        composer.T(-2111666129)
                        val spacing = E.j_2.g(16f)
                        val contentPadding = androidx.compose.foundation.layout.a_2.a(0f, 20f, 1)
                        // The key -1224400529 also appears in kind 0. Here it is nested inside
                        // -2111666129, and the two are closed by the p(false) calls after the
                        // cache block and after Y3.C_2.f.
                        composer.T(-1224400529)
                        val first = stateA as Z.X_2<*>
                        val invalid = composer.g(first)
                        val p = stateB as Z.X_2<*>
                        val invalid224 = (invalid or composer.g(p))
                        val third = stateC as Z.X_2<*>
                        val invalid3 = (invalid224 or composer.g(third))
                        val p1 = callbacks as FriendsViewModel
                        // The FriendsViewModel is checked with composer.i, and every Z.X_2 holder,
                        // message included, is checked with composer.g.
                        val invalid443 = (invalid3 or composer.i(p1)) or composer.g(message)
                        val p2 = refreshState as Z.X_2<*>
                        val invalid65 = (invalid443 or composer.g(p2))
                        var cachedValue2 = composer.H()
                        if (invalid65 || cachedValue2 == Z.k_2.a) {
                            // The argument order differs from the fields: stateA, callbacks,
                            // stateB, stateC, uiState, then refreshState.
                            cachedValue2 = FriendsListContent(first, p1, p, third, message, p2)
                            composer.e0(cachedValue2)
                        }
                        val value = cachedValue2 as Function1<*, *>
                        composer.p(false)
                        // No modifier is passed here; the background and padding sit on the node
                        // opened above instead.
                        Y3.C_2.f(null, null, contentPadding, false, spacing, null, null, false, null, value, composer, 24960, 491)
                        composer.p(false)
                    }
                    else if (uiState3 is EmptyValue) {
                        composer.T(-2109871911)
                        // This is the only use of dataSource in kind 1. It is passed through c_2.k
                        // with 35 and aligned by boxScope.a with l0.c_2.f. Fields a and r of the
                        // W.M_2 supply two colours, with 4 passed between them.
                        W.Y0_2.a(boxScope.a(androidx.compose.foundation.layout.c_2.k(modifier, 35f), l0.c_2.f), (composer.k(colorsLocal) as W.M_2).a, 4f, (composer.k(colorsLocal) as W.M_2).r, 1, composer, 384, 0)
                        composer.p(false)
                    }
                    else {
                        if (uiState3 !is ErrorState) {
                            composer.T(1317353819)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.T(-2109324730)
                        // Both message and details come from a fresh cast of message.value to
                        // ErrorState, and each is passed through toList before it reaches
                        // ErrorContent.
                        ErrorContent(l0.p_2.b, toList((message.value as ErrorState).message), toList((message.value as ErrorState).details), composer, 6)
                        composer.p(false)
                    }
                    // Unlike the p(false) calls that close each state's group, this p(true) ends
                    // the sequence begun with composer.X().
                    composer.p(true)
                }
                Unit
            }
        }
    }
}
