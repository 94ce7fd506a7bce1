package ui.screen

import E.j_2
import E.q_2
import E.w_2
import E.y_2
import I0.J_2
import K0.h_2
import K0.i
import L.g_2
import Z.i0_2
import Z.o_2
import app.di.SharedUtils
import app.ui.components.InfoTextComponent
import app.ui.dimens.ResultHelpers
import app.ui.screens.m_2
import l0.p_2
import l0.s_2
import l4.u_2
import s0.G_2

/**
 * Renders one of three tips picked by kind: 0, 1, or any other value. Each tip is a column holding
 * an InfoBlock above a rounded, filled box with a scaled image. The item argument is never read.
 */
class TipItemRenderer(val owner: u_2, val kind: Int) : Function3<G.d_2, o_2, Int, Unit> {
    override fun invoke(item: G.d_2, composerArg: o_2, changedArg: Int) {
        when (kind) {
            0 -> {
        val composer: o_2 = composerArg
        val changed: Int = changedArg
        // Bits 0x11 of changed equal 16 when the caller reports nothing changed. Together with
        // composer.x(), this lets the whole group be skipped through N() instead of being emitted
        // again.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.N()
        } else {
            val modifier: p_2 = p_2.b
            val policy_7: y_2 = w_2.a(j_2.c, l0.c_2.n, composer, 0)
            val compositeKeyHash_8: Int = composer.P
            val compositionLocalMap_8: i0_2 = composer.m()
            val mod_8: s_2 = l0.a_2.c(composer, modifier)
            val node_8: i = K0.j_2.b
            // Opens the outer column node. Every node opened here must be matched by a p(true) at
            // the end of this branch, or the composer's group stack goes out of balance.
            composer.X()
            // O is true while nodes are being inserted, so a new node is created. Otherwise h0()
            // reuses the existing node from the earlier pass.
            if (composer.O) {
                composer.l(node_8)
            } else {
                composer.h0()
            }
            // The measure policy, the local map and the modifier are all written through x(). This
            // applies them to the new node and updates a reused node only where a value has
            // changed.
            Z.b_2.x(K0.j_2.g, composer, policy_7)
            Z.b_2.x(K0.j_2.f, composer, compositionLocalMap_8)
            val compositeKeyHash_9: h_2 = K0.j_2.j
            // The composite key hash is written on insertion, or when the value stored in the slot
            // differs from P. This keeps a reused node's hash current.
            if (composer.O || composer.H() != compositeKeyHash_8) {
                SharedUtils.updateCompositeKeyHash(compositeKeyHash_8, composer, compositeKeyHash_8, compositeKeyHash_9)
            }
            Z.b_2.x(K0.j_2.d, composer, mod_8)
            // The title and body are fixed strings for this kind. 24624 and 12 are the packed
            // changed/default masks this call expects, so they must change together with its
            // argument list.
            InfoTextComponent.InfoBlock(
                modifier,
                "\u0423\u0434\u0430\u043b\u0435\u043d\u0438\u0435 \u0432\u0438\u0434\u0435\u043e \u0441\u0432\u0430\u0439\u043f\u043e\u043c",
                null,
                null,
                "\u041f\u0440\u043e\u0432\u0435\u0434\u0438\u0442\u0435 \u043f\u0430\u043b\u044c\u0446\u0435\u043c \u0432\u043b\u0435\u0432\u043e \u043f\u043e \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u0443 \u0441\u043f\u0438\u0441\u043a\u0430, \u0447\u0442\u043e\u0431\u044b \u0443\u0434\u0430\u043b\u0438\u0442\u044c \u043a\u0430\u043a \u0441\u0430\u043c \u044d\u043b\u0435\u043c\u0435\u043d\u0442, \u0442\u0430\u043a \u0438 \u0441\u043e\u043e\u0442\u0432\u0435\u0442\u0441\u0442\u0432\u0443\u044e\u0449\u0435\u0435 \u0435\u043c\u0443 \u0432\u0438\u0434\u0435\u043e",
                composer,
                24624,
                12
            )
            // The rounded shape comes first and the background after. The fill is then drawn
            // inside that shape with the given colour and G_2.a.
            var opaque_1: s_2 = m_2.k(
                modifier,
                g_2.c(15)
            )
            opaque_1 = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.b(opaque_1, 1.0f),
                G_2.d(4279374354L),
                G_2.a
            )
            val align_2 = l0.c_2.b
            // The inner box uses the b alignment with false as the second argument. It reuses
            // node_8 as its factory, so it is a second node nested inside the column.
            val policy_8: J_2 = q_2.d(
                align_2,
                false
            )
            val compositeKeyHash_10: Int = composer.P
            val compositionLocalMap_9: i0_2 = composer.m()
            val mod_10: s_2 = l0.a_2.c(composer, opaque_1)
            composer.X()
            if (composer.O) {
                composer.l(node_8)
            } else {
                composer.h0()
            }
            Z.b_2.x(K0.j_2.g, composer, policy_8)
            Z.b_2.x(K0.j_2.f, composer, compositionLocalMap_9)
            if (composer.O || composer.H() != compositeKeyHash_10) {
                SharedUtils.updateCompositeKeyHash(compositeKeyHash_10, composer, compositeKeyHash_10, compositeKeyHash_9)
            }
            Z.b_2.x(K0.j_2.d, composer, mod_10)
            // Draws the image resource at a width of 830 and a height of 322, each passed through
            // scaledDp so it scales with the screen. The trailing 48 and 120 are the masks
            // matching the nulls and the 0.0f passed.
            ff.p_2.e(m4.l_2.e(
                2131231176,
                owner,
                composer
            ), null, androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.c_2.o(
                    modifier,
                    ResultHelpers.scaledDp(
                        830,
                        composer
                    )
                ),
                ResultHelpers.scaledDp(
                    322,
                    composer
                )
            ), null, null, 0.0f, null, composer, 48, 120)
            // The first p(true) closes the inner box and the second closes the column. Their order
            // mirrors the two X() calls above.
            composer.p(true)
            composer.p(true)
        }
            }
            1 -> {
        var changed: Int = changedArg
        var composer: o_2 = composerArg
        // Same skip check as the kind 0 branch. Nothing below runs when the caller reports no
        // change and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.N()
        } else {
            val modifier: p_2 = p_2.b
            val policy_9: y_2 = w_2.a(j_2.c, l0.c_2.n, composer, 0)
            val compositeKeyHash_11: Int = composer.P
            val compositionLocalMap_10: i0_2 = composer.m()
            val mod_11: s_2 = l0.a_2.c(composer, modifier)
            val node_9: i = K0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(node_9)
            } else {
                composer.h0()
            }
            Z.b_2.x(K0.j_2.g, composer, policy_9)
            Z.b_2.x(K0.j_2.f, composer, compositionLocalMap_10)
            val compositeKeyHash_12: h_2 = K0.j_2.j
            if (composer.O || composer.H() != compositeKeyHash_11) {
                SharedUtils.updateCompositeKeyHash(compositeKeyHash_11, composer, compositeKeyHash_11, compositeKeyHash_12)
            }
            Z.b_2.x(K0.j_2.d, composer, mod_11)
            InfoTextComponent.InfoBlock(
                modifier,
                "\u0412\u044b\u0434\u0435\u043b\u0435\u043d\u0438\u0435 \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u043e\u0432 \u0441\u043f\u0438\u0441\u043a\u0430",
                null,
                null,
                "\u0414\u043b\u044f \u0432\u044b\u0434\u0435\u043b\u0435\u043d\u0438\u044f \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u0438\u0445 \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u043e\u0432 \u0432 \u0441\u043f\u0438\u0441\u043a\u0435 \u0437\u0430\u0433\u0440\u0443\u0436\u0435\u043d\u043d\u044b\u0445 \u0432\u0438\u0434\u0435\u043e, \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0439\u0442\u0435 \u043d\u0430\u0436\u0430\u0442\u0438\u0435 \u043d\u0430 \u043d\u0443\u0436\u043d\u044b\u0445 \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u0430\u0445. \u041f\u043e\u0441\u043b\u0435 \u0438\u0445 \u0432\u044b\u0434\u0435\u043b\u0435\u043d\u0438\u044f, \u0432 \u0432\u0435\u0440\u0445\u043d\u0435\u0439 \u0447\u0430\u0441\u0442\u0438 \u044d\u043a\u0440\u0430\u043d\u0430 \u043f\u043e\u044f\u0432\u0438\u0442\u0441\u044f \u043d\u0430\u0432\u0438\u0433\u0430\u0446\u0438\u043e\u043d\u043d\u0430\u044f \u043f\u0430\u043d\u0435\u043b\u044c, \u043f\u0440\u0435\u0434\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u044e\u0449\u0430\u044f \u0434\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435 \u0444\u0443\u043d\u043a\u0446\u0438\u0438 \u0434\u043b\u044f \u0440\u0430\u0431\u043e\u0442\u044b \u0441 \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u043c\u0438 \u0432\u0438\u0434\u0435\u043e.",
                composer,
                24624,
                12
            )
            var opaque_2: s_2 = m_2.k(
                modifier,
                g_2.c(15)
            )
            opaque_2 = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.b(opaque_2, 1.0f),
                G_2.d(4279374354L),
                G_2.a
            )
            val align_3 = l0.c_2.b
            val policy_10: J_2 = q_2.d(
                align_3,
                false
            )
            val compositeKeyHash_13: Int = composer.P
            val compositionLocalMap_11: i0_2 = composer.m()
            val mod_13: s_2 = l0.a_2.c(composer, opaque_2)
            composer.X()
            if (composer.O) {
                composer.l(node_9)
            } else {
                composer.h0()
            }
            Z.b_2.x(K0.j_2.g, composer, policy_10)
            Z.b_2.x(K0.j_2.f, composer, compositionLocalMap_11)
            if (composer.O || composer.H() != compositeKeyHash_13) {
                SharedUtils.updateCompositeKeyHash(compositeKeyHash_13, composer, compositeKeyHash_13, compositeKeyHash_12)
            }
            Z.b_2.x(K0.j_2.d, composer, mod_13)
            // Uses a different image resource with a taller aspect: 448 wide and 552 high before
            // scaling.
            ff.p_2.e(m4.l_2.e(
                2131231172,
                owner,
                composer
            ), null, androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.c_2.o(
                    modifier,
                    ResultHelpers.scaledDp(
                        448,
                        composer
                    )
                ),
                ResultHelpers.scaledDp(
                    552,
                    composer
                )
            ), null, null, 0.0f, null, composer, 48, 120)
            composer.p(true)
            composer.p(true)
        }
            }
            else -> {
        var changed: Int = changedArg
        var composer: o_2 = composerArg
        // This branch handles every kind other than 0 and 1, so any unexpected value falls through
        // to this tip.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.N()
        } else {
            val modifier: p_2 = p_2.b
            val policy_11: y_2 = w_2.a(j_2.c, l0.c_2.n, composer, 0)
            val compositeKeyHash_14: Int = composer.P
            val compositionLocalMap_12: i0_2 = composer.m()
            val mod_14: s_2 = l0.a_2.c(composer, modifier)
            val node_10: i = K0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(node_10)
            } else {
                composer.h0()
            }
            Z.b_2.x(K0.j_2.g, composer, policy_11)
            Z.b_2.x(K0.j_2.f, composer, compositionLocalMap_12)
            val compositeKeyHash_15: h_2 = K0.j_2.j
            if (composer.O || composer.H() != compositeKeyHash_14) {
                SharedUtils.updateCompositeKeyHash(compositeKeyHash_14, composer, compositeKeyHash_14, compositeKeyHash_15)
            }
            Z.b_2.x(K0.j_2.d, composer, mod_14)
            InfoTextComponent.InfoBlock(
                modifier,
                "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0441\u043a\u0430\u0447\u0438\u0432\u0430\u043d\u0438\u0435 \u043f\u043e\u0441\u043b\u0435 \u043e\u0448\u0438\u0431\u043a\u0438",
                null,
                null,
                "\u0415\u0441\u043b\u0438 \u043f\u0440\u0438 \u0441\u043a\u0430\u0447\u0438\u0432\u0430\u043d\u0438\u0438 \u0432\u0438\u0434\u0435\u043e \u043f\u0440\u043e\u0438\u0437\u043e\u0439\u0434\u0435\u0442 \u043e\u0448\u0438\u0431\u043a\u0430, \u0432\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u043a\u043b\u0438\u043a\u043d\u0443\u0442\u044c \u043f\u043e \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u0443, \u043f\u043e\u0441\u043b\u0435 \u0447\u0435\u0433\u043e \u043e\u0442\u043a\u0440\u043e\u0435\u0442\u0441\u044f \u0434\u0438\u0430\u043b\u043e\u0433\u043e\u0432\u043e\u0435 \u043e\u043a\u043d\u043e. \u0412 \u044d\u0442\u043e\u043c \u043e\u043a\u043d\u0435 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043e\u043f\u0446\u0438\u044e \u0434\u043b\u044f \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0435\u043d\u0438\u044f \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438, \u0438 \u0441\u043a\u0430\u0447\u0438\u0432\u0430\u043d\u0438\u0435 \u0432\u0438\u0434\u0435\u043e \u0432\u043e\u0437\u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0441\u044f \u0441 \u0442\u043e\u0433\u043e \u043c\u0435\u0441\u0442\u0430, \u0433\u0434\u0435 \u0431\u044b\u043b\u0430 \u043e\u0431\u043d\u0430\u0440\u0443\u0436\u0435\u043d\u0430 \u043e\u0448\u0438\u0431\u043a\u0430.",
                composer,
                24624,
                12
            )
            var opaque_3: s_2 = m_2.k(
                modifier,
                g_2.c(15)
            )
            opaque_3 = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.b(opaque_3, 1.0f),
                G_2.d(4279374354L),
                G_2.a
            )
            val align_4 = l0.c_2.b
            val policy_12: J_2 = q_2.d(
                align_4,
                false
            )
            val compositeKeyHash_16: Int = composer.P
            val compositionLocalMap_13: i0_2 = composer.m()
            val mod_16: s_2 = l0.a_2.c(composer, opaque_3)
            composer.X()
            if (composer.O) {
                composer.l(node_10)
            } else {
                composer.h0()
            }
            Z.b_2.x(K0.j_2.g, composer, policy_12)
            Z.b_2.x(K0.j_2.f, composer, compositionLocalMap_13)
            if (composer.O || composer.H() != compositeKeyHash_16) {
                SharedUtils.updateCompositeKeyHash(compositeKeyHash_16, composer, compositeKeyHash_16, compositeKeyHash_15)
            }
            Z.b_2.x(K0.j_2.d, composer, mod_16)
            // Image size here is 444 wide by 604 high before scaling.
            ff.p_2.e(m4.l_2.e(
                2131230872,
                owner,
                composer
            ), null, androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.c_2.o(
                    modifier,
                    ResultHelpers.scaledDp(
                        444,
                        composer
                    )
                ),
                ResultHelpers.scaledDp(
                    604,
                    composer
                )
            ), null, null, 0.0f, null, composer, 48, 120)
            composer.p(true)
            composer.p(true)
        }
            }
        }
    }
}
