/*
 * Draws a horizontal row with an icon from iconRes and then the text, both coloured with tint. All
 * work is skipped via N() when rowItemId & 0x11 is 16 and x() is true, so 16 can skip while 17
 * always draws.
 */
package app.ui2

import E.j_2
import E.u0_2
import E.x0_2
import W.V2_2
import W.j0_2
import Z.b_2
import Z.o_2
import l0.a_2
import l0.c_2
import l0.p_2
import x5.e_2
import app.di.writeIntAndCallback

class LabelButtonContent(
    val text: String,
    val tint: Long,
    val iconRes: Int
) : Function3<x0_2, o_2, Int, Unit> {
    override fun invoke(row: x0_2, composer: o_2, rowItemId: Int) {
        if ((rowItemId and 0x11) == 16 && composer.x()) {
            composer.N()
        } else {
            val rowAlignment = c_2.l
            val arrangement = j_2.g(10)
            var modifier = p_2.b
            val rowMeasurePolicy = u0_2.a(
                arrangement,
                rowAlignment,
                composer,
                0x36
            )

            val currentCompositeKeyHash = composer.P
            val compositionLocalMap = composer.m()
            val newModifier = a_2.c(
                composer, modifier
            )
            // X() opens the row node. When O is set the node is created through l(K0.j_2.b);
            // otherwise h0() reuses it. The p(true) at the end closes it, so the two calls must
            // stay paired.
            composer.X()
            if (composer.O) {
                composer.l(K0.j_2.b)
            } else {
                composer.h0()
            }
            b_2.x(
                K0.j_2.g, composer, rowMeasurePolicy
            )
            b_2.x(K0.j_2.f, composer, compositionLocalMap)
            val node = K0.j_2.j
            // The key hash is written only for a new node, or when the stored H() value differs
            // from P.
            if (composer.O || composer.H() != currentCompositeKeyHash) {
                writeIntAndCallback(currentCompositeKeyHash, composer, currentCompositeKeyHash, node)
            }
            b_2.x(K0.j_2.d, composer, newModifier)
            val painter = e_2.E(iconRes, 0, composer)
            val color = tint
            j0_2.a(painter, null, null, color, composer, 48, 4)
            val textItemId = Z0.k_2.e
            V2_2.b(
                text, null, color, 0L, textItemId, 0L, null, 0L, 2, false, 1, 0, null, composer, 196608, 3120, 120794
            )
            composer.p(true)
        }
    }
}
