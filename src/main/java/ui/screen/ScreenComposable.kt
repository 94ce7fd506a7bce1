/*
 * Draws one of six small composable pieces chosen by kind, each reading its data from the single
 * captured value, which invoke casts to the type its branch expects. The two secondary
 * constructors set kind to 0 for a u_2 owner and to 6 for an ArrayList, and 6 reaches the else
 * branch. invoke takes the composer as its first argument and a Number of change bits as its
 * second. Every branch first checks those bits and x(), and calls N() instead of drawing when the
 * low two bits equal 2 and x() is true. A captured value of the wrong type makes the cast throw
 * ClassCastException, and invoke returns Unit whichever branch runs.
 */
package ui.screen

import E.g_2
import E.j_2
import E.q0_2
import I0.J_2
import K0.i
import R.f2_2
import W.M_2
import W.O_2
import W.V2_2
import W.j0_2
import Y3.C_2
import Z.S
import Z.T0_2
import Z.i0_2
import Z.k_2
import Z.o_2
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.data.repository.ActionDispatcher
import app.data.repository.LambdaDispatcher
import app.di.MainLaunchedEffect
import app.di.NavHostContent
import app.di.SharedUtils
import app.effects.ContentLambda
import app.handlers.ContextAction
import app.labels.Label
import app.model.ListState
import app.storage.UserStore
import app.ui.lists.ItemList
import app.ui.screens.PageUtils
import app.ui.shell.AppShell
import app.ui.singletons.IconContents
import app.viewmodel.AuthSource
import app.viewmodel.MainViewModel
import app.viewmodel.UserReportsViewModel
import app.ui.screens.m_2
import g1.v_2
import l0.h_2
import l0.p_2
import l0.s_2
import l4.u_2
import app.ui.screens2.n_2
import ru.brilador.ruanitype.MainActivity
import s0.q_2
import v3.K_2
import v3.z_2

/**
 * kind selects the branch in invoke: 0 to 4 have their own branches, and any other value takes the
 * else branch, such as the 6 set by the list constructor.
 */
class ScreenComposable(val captured: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    constructor(list: ArrayList<*>) : this(list, 6)

    constructor(owner: u_2) : this(owner, 0)

    /**
     * composerArg must be an o_2 and changedArg a Number, otherwise the casts below throw before
     * any branch runs.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val empty: S = k_2.a
        val composer: o_2 = composerArg as o_2
        val changed: Int = (changedArg as Number).toInt()
        when (kind) {
            0 -> {
                // With changed = 6, 6 and 3 is 2, so only N() runs when x() is true; with changed
                // = 0 or 1 the low bits are not 2 and the branch always draws.
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val f: Float = 20f
                    val contentPadding_1: q0_2 = q0_2(f, f, f, f)
                    val contentAlignment_1: h_2 = l0.c_2.n
                    val corner_1: g_2 = j_2.g(f)
                    // T opens a group that p(false) closes once the cached dispatcher has been
                    // read; kind 4 uses the same T and p(false) pairing.
                    composer.T(-1633490746)
                    val modifierChanged = composer.g(p_2.b)
                    val owner = captured as u_2
                    // A new ActionDispatcher is built when g(p_2.b) or i(owner) returns true, or
                    // when H() returns the empty marker k_2.a; otherwise the object stored earlier
                    // with e0 is reused, so C_2.f gets the same callback instance until one of
                    // those checks fires.
                    val shouldRecreate = modifierChanged or composer.i(owner)
                    var listContent = composer.H()
                    if (shouldRecreate || listContent === empty) {
                        listContent = ActionDispatcher(owner)
                        composer.e0(listContent)
                    }
                    // The stored object is cast to a one-argument function and passed to C_2.f as
                    // its tenth argument.
                    val onToggleAction = listContent as Function1<Any?, Unit>
                    composer.p(false)
                    C_2.f(
                        null,
                        null,
                        contentPadding_1,
                        false,
                        corner_1,
                        contentAlignment_1,
                        null,
                        false,
                        null,
                        onToggleAction,
                        composer,
                        221568,
                        459
                    )
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // When the ListState holds null items, ItemList.Content is not called and this
                    // branch draws nothing.
                    val items = (captured as ListState).items
                    if (items != null) {
                        ItemList.Content(null, items, composer, 0)
                    }
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The captured T0_2 must hold a Number in value, which is converted to Float
                    // before D builds the modifier; the string "unwrapBlock" is passed to j0_2.b
                    // as it stands.
                    val modifier3: s_2 = ff.p_2.D(((captured as T0_2).value as Number).toFloat())
                    j0_2.b(
                        a.a_2.v(),
                        "unwrapBlock",
                        modifier3,
                        q_2.f,
                        composer,
                        3120,
                        0
                    )
                }
            }
            3 -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The label text is drawn with the q field of the M_2 that k(O_2.a) returns,
                    // read again on each call that draws.
                    V2_2.b(
                        (captured as Label).text,
                        null,
                        (composer.k(O_2.a) as M_2).q,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        composer,
                        0,
                        3120,
                        120826
                    )
                }
            }
            4 -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // This uses the same caching as kind 0: a ContextAction for this context is
                    // built only when i(context) returns true or H() returns the empty marker, and
                    // R.O_2.a receives it as its first argument.
                    composer.T(5004770)
                    val context = captured as Context
                    val changed6 = composer.i(context)
                    var onClick = composer.H()
                    if (changed6 || onClick === empty) {
                        onClick = ContextAction(context, 6)
                        composer.e0(onClick)
                    }
                    val clickAction = onClick as Function0<Unit>
                    composer.p(false)
                    R.O_2.a(
                        clickAction,
                        null,
                        false,
                        IconContents.buttonIcon,
                        composer,
                        24576,
                        14
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // Draws an image sized through v_2.e with 0.5f and tinted from the same M_2 q
                    // field, then adds the count badge only for a non-null, non-empty list.
                    val modifier: p_2 = p_2.b
                    val fillHeight1: s_2 = v_2.e(modifier, 0.5f)
                    val image1 = x5.e_2.E(
                        2131230822,
                        0,
                        composer
                    )
                    val themeColors = (composer.k(O_2.a) as M_2).q
                    ff.p_2.e(
                        image1,
                        "nofications",
                        fillHeight1,
                        null,
                        null,
                        0.0f,
                        s0.j_2(themeColors, 5),
                        composer,
                        48,
                        56
                    )
                    // The cast allows null, so a null capture skips the badge instead of throwing;
                    // an empty list skips it too.
                    val array = captured as ArrayList<*>?
                    if (array != null && !array.isEmpty()) {
                        // Badge with the number of items
                        val f: Float = 10f
                        val rec1: s_2 = androidx.compose.foundation.layout.a_2.p(
                            modifier,
                            f,
                            f,
                            0.0f,
                            0.0f,
                            12
                        )
                        val f1: Float = 12f
                        // The badge modifier is built from the inside out: rec1 first, then o and
                        // c with 12f, and finally a_2.b with q_2.g and L.g_2.a(50).
                        val recIncluding3BorderStroke: s_2 = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(
                                androidx.compose.foundation.layout.c_2.o(rec1, f1),
                                f1
                            ),
                            q_2.g,
                            L.g_2.a(50)
                        )
                        val rowPolicy: J_2 = E.q_2.d(
                            l0.c_2.f,
                            false
                        )
                        // The key is read before X() opens the node so that it can be compared
                        // with H() further down.
                        val key: Int = composer.P
                        val localMap: i0_2 = composer.m()
                        val node1_6: s_2 = l0.a_2.c(
                            composer,
                            recIncluding3BorderStroke
                        )
                        val mod3_7: i = K0.j_2.b
                        // X() starts a node that the p(true) at the end of this block closes;
                        // l(mod3_7) runs when O is true and h0() runs otherwise.
                        composer.X()
                        if (composer.O) {
                            composer.l(mod3_7)
                        } else {
                            composer.h0()
                        }
                        Z.b_2.x(
                            K0.j_2.g,
                            composer,
                            rowPolicy
                        )
                        Z.b_2.x(
                            K0.j_2.f,
                            composer,
                            localMap
                        )
                        val keySetter: K0.h_2 = K0.j_2.j
                        // updateCompositeKeyHash is called only when O is true or H() differs from
                        // key; otherwise the key step is skipped.
                        if (composer.O || composer.H() != key) {
                            SharedUtils.updateCompositeKeyHash(
                                key,
                                composer,
                                key,
                                keySetter
                            )
                        }
                        // node1_6 is set last, after the row policy, the local map and the key, in
                        // that order.
                        Z.b_2.x(
                            K0.j_2.d,
                            composer,
                            node1_6
                        )
                        // The badge shows the list size as text, so a list of 3 items shows "3"
                        // and a list of 12 shows "12".
                        val textValue = array.size.toString()
                        val fontWeight: Z0.k_2 = Z0.k_2.e
                        f2_2.b(
                            textValue,
                            null,
                            q_2.f,
                            n_2.x(8),
                            fontWeight,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            200064,
                            0,
                            131026
                        )
                        // This closes the node opened by X() above, so it must stay inside the
                        // non-empty branch together with that X().
                        composer.p(true)
                    }
                }
            }
        }
        return Unit
    }
}
